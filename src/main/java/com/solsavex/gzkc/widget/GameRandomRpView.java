/*
 * Builds, only from code, a centred red TextView labelled 红包 inside this FrameLayout. Clicks on
 * the frame go to the OnRpClickListener given last, and setting one replaces any earlier click
 * listener.
 */
package com.solsavex.gzkc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 首页随机出现的红包，点击交给 OnRpClickListener
 */
public class GameRandomRpView extends FrameLayout {

    public interface OnRpClickListener {
        void onRpClick();
    }

    public GameRandomRpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView rp = new TextView(context);
        rp.setText("红包");
        rp.setTextColor(Color.parseColor("#FFE082"));
        rp.setBackgroundColor(Color.parseColor("#E53935"));
        rp.setGravity(Gravity.CENTER);
        // Turns twelve density-independent pixels into whole pixels, cut down rather than rounded;
        // a density of 2.0, for example, gives 24 px of padding on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        rp.setPadding(pad, pad, pad, pad);
        addView(rp, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnRpClickListener(OnRpClickListener listener) {
        setOnClickListener(v -> listener.onRpClick());
    }
}
