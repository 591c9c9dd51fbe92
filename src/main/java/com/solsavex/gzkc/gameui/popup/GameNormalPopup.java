package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import app.ui.listener.PopupListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 通用提示弹窗：标题、内容和两个按钮的文字由调用方给
 */
public class GameNormalPopup extends CenterPopupView {
    private final String title;
    private final String content;
    private final String sure;
    private final String no;
    private PopupListener listener;

    public GameNormalPopup(Context context, String title, String content, String sure, String no) {
        super(context);
        this.title = title;
        this.content = content;
        this.sure = sure;
        this.no = no;
    }

    public void setOnPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_game_normal;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView btnConfirm = findViewById(R.id.btn_confirm);
        TextView btnClose = findViewById(R.id.btn_close);
        btnConfirm.setText(sure);
        btnClose.setText(no);
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        btnClose.setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
    }
}
