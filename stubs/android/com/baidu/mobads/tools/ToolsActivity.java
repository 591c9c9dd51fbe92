// Stand-in for Baidu ads' ToolsActivity, written from this app's calls.
package com.baidu.mobads.tools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ToolsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Baidu tools");
        setContentView(text);
    }
}
