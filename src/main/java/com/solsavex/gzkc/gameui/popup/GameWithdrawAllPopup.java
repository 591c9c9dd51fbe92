package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import app.ui.effect.DialogUtil;
import app.ui.listener.PopupListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 全部提现弹窗：确认交给调用方（由它关闭弹窗），关闭放弃
 */
public class GameWithdrawAllPopup extends CenterPopupView {
    private PopupListener listener;

    public GameWithdrawAllPopup(Context context) {
        super(context);
    }

    public void setOnPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_game_withdraw_all;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_balance)).setText(DialogUtil.getBalance() + "元");
        findViewById(R.id.btn_confirm).setOnClickListener(v -> listener.onConfirm());
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
    }
}
