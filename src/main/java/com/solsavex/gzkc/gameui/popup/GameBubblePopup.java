/*
 * A GamePopup on popup_game_bubble: a non-null point shows as +point, and both buttons dismiss
 * before notifying any listener.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import com.solsavex.gzkc.R;

/**
 * 泡泡/红包奖励弹窗：确认去看视频领取，关闭放弃
 */
public class GameBubblePopup extends GamePopup {

    public GameBubblePopup(Context context, String point) {
        super(context, R.layout.popup_game_bubble, point);
    }
}
