/*
 * Shows +point on popup_new_user_after; both buttons keep GamePopup's dismiss-then-notify
 * behaviour.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import com.solsavex.gzkc.R;

/**
 * 新人红包弹窗（领取后）
 */
public class NewUserAfterPopup extends GamePopup {

    public NewUserAfterPopup(Context context, String point) {
        super(context, R.layout.popup_new_user_after, point);
    }
}
