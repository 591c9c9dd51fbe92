/*
 * Shows +point. setPopupListener only forwards to setOnPopupListener, so either method sets the
 * same listener.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import app.ui.listener.PopupListener;

import com.solsavex.gzkc.R;

/**
 * 过关奖励弹窗
 */
public class PassGamePopup extends GamePopup {

    public PassGamePopup(Context context, String point) {
        super(context, R.layout.popup_pass_game, point);
    }

    public void setPopupListener(PopupListener listener) {
        setOnPopupListener(listener);
    }
}
