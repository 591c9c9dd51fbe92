/*
 * No point is shown; both buttons dismiss, then notify any listener.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import com.solsavex.gzkc.R;

/**
 * 新人红包弹窗（领取前）
 */
public class NewUserBeforePopup extends GamePopup {

    public NewUserBeforePopup(Context context) {
        super(context, R.layout.popup_new_user_before, null);
    }
}
