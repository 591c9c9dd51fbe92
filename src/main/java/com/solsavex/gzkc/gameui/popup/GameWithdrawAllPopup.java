/*
 * Shows DialogUtil.getBalance with 元. Its confirm handler replaces GamePopup's, so it only
 * notifies and leaves the popup open, while close still dismisses. setOnPopupListener must be
 * called before confirm is tapped, because that handler calls the listener without a null check.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import app.ui.effect.DialogUtil;

import com.solsavex.gzkc.R;

/**
 * 全部提现弹窗：确认交给调用方（由它关闭弹窗），关闭放弃
 */
public class GameWithdrawAllPopup extends GamePopup {

    public GameWithdrawAllPopup(Context context) {
        super(context, R.layout.popup_game_withdraw_all, null);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_balance)).setText(DialogUtil.getBalance() + "元");
        findViewById(R.id.btn_confirm).setOnClickListener(v -> listener.onConfirm());
    }
}
