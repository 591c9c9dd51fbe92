/*
 * A two-button prompt whose title, content and button texts all come from the caller. The base
 * gets a null point, so tv_point is untouched. Both buttons keep GamePopup's close-then-notify
 * handling, because super.onCreate wires them before the texts are set.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import com.solsavex.gzkc.R;

/**
 * 通用提示弹窗：标题、内容和两个按钮的文字由调用方给
 */
public class GameNormalPopup extends GamePopup {
    private final String title;
    private final String content;
    private final String sure;
    private final String no;

    public GameNormalPopup(Context context, String title, String content, String sure, String no) {
        super(context, R.layout.popup_game_normal, null);
        this.title = title;
        this.content = content;
        this.sure = sure;
        this.no = no;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((TextView) findViewById(R.id.btn_confirm)).setText(sure);
        ((TextView) findViewById(R.id.btn_close)).setText(no);
    }
}
