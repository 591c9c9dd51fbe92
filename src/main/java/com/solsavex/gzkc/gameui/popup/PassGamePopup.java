package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import app.ui.listener.PopupListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 过关奖励弹窗
 */
public class PassGamePopup extends CenterPopupView {
    private final String point;
    private PopupListener listener;

    public PassGamePopup(Context context, String point) {
        super(context);
        this.point = point;
    }

    public void setPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pass_game;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_point)).setText("+" + point);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
    }
}
