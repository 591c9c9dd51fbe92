package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import app.ui.listener.PopupListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 新人红包弹窗（领取前）
 */
public class NewUserBeforePopup extends CenterPopupView {
    private PopupListener listener;

    public NewUserBeforePopup(Context context) {
        super(context);
    }

    public void setOnPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_new_user_before;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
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
