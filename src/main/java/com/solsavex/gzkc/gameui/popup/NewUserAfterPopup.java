package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import app.ui.listener.PopupListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 新人红包弹窗（领取后）
 */
public class NewUserAfterPopup extends CenterPopupView {
    private final String point;
    private PopupListener listener;

    public NewUserAfterPopup(Context context, String point) {
        super(context);
        this.point = point;
    }

    public void setOnPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_new_user_after;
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
