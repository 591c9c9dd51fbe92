/*
 * Shows "提现成功 amount元" in tv_amount; for example, amount "5" reads 提现成功 5元. Both buttons dismiss
 * before notifying any listener.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import com.solsavex.gzkc.R;

/**
 * 提现成功弹窗
 */
public class GameWithdrawSuccessPopup extends GamePopup {
    private final String amount;

    public GameWithdrawSuccessPopup(Context context, String amount) {
        super(context, R.layout.popup_game_withdraw_success, null);
        this.amount = amount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_amount)).setText("提现成功 " + amount + "元");
    }
}
