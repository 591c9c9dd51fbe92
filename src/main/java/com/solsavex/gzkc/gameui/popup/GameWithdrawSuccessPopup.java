package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 提现成功弹窗
 */
public class GameWithdrawSuccessPopup extends CenterPopupView {
    private final String amount;

    public GameWithdrawSuccessPopup(Context context, String amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_game_withdraw_success;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_amount)).setText("提现成功 " + amount + "元");
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
