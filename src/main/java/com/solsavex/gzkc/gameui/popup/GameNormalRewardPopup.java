package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 普通奖励弹窗：两个按钮都只关闭，后续由调用方的 onDismiss 处理
 */
public class GameNormalRewardPopup extends CenterPopupView {
    private final String point;

    public GameNormalRewardPopup(Context context, String point) {
        super(context);
        this.point = point;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_game_normal_reward;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_point)).setText("+" + point);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
