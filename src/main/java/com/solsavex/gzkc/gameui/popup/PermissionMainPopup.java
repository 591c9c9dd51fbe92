/*
 * Shows no point. setPopupListener only forwards to setOnPopupListener, so either method sets the
 * same listener.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;

import app.ui.listener.PopupListener;

import com.solsavex.gzkc.R;

/**
 * 首次启动的权限说明弹窗
 */
public class PermissionMainPopup extends GamePopup {

    public PermissionMainPopup(Context context) {
        super(context, R.layout.popup_permission_main, null);
    }

    public void setPopupListener(PopupListener listener) {
        setOnPopupListener(listener);
    }
}
