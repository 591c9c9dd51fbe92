package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import app.ui.listener.PopupListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 首次启动的权限说明弹窗
 */
public class PermissionMainPopup extends CenterPopupView {
    private PopupListener listener;

    public PermissionMainPopup(Context context) {
        super(context);
    }

    public void setPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_permission_main;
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
