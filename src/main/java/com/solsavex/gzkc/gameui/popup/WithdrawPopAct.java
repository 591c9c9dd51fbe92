/*
 * Only reports a choice: confirm finishes with RESULT_OK and close finishes with RESULT_CANCELED,
 * after each sets its result. initData has nothing to load.
 */
package com.solsavex.gzkc.gameui.popup;

import com.solsavex.gzkc.R;
import com.solsavex.gzkc.base.BaseActivity1;

/**
 * Asks the user to watch a video to unlock withdrawal; confirm returns RESULT_OK.
 */
public class WithdrawPopAct extends BaseActivity1 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_pop;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void initData() {
    }
}
