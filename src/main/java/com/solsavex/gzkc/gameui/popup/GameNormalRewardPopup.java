/*
 * Only a layout and a point on top of GamePopup: it shows +point, and both buttons dismiss before
 * notifying any listener.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import com.solsavex.gzkc.R;

/**
 * 普通奖励弹窗：两个按钮都只关闭，后续由调用方的 onDismiss 处理
 */
public class GameNormalRewardPopup extends GamePopup {

    public GameNormalRewardPopup(Context context, String point) {
        super(context, R.layout.popup_game_normal_reward, point);
    }
}
