/*
 * Base for the game's centred popups. A subclass passes its layout and an optional point string,
 * and onCreate fills tv_point and wires btn_confirm and btn_close. Every layout needs both
 * buttons, plus tv_point whenever point is non-null, or findViewById returns null and onCreate
 * throws. A subclass that sets a new click listener after super.onCreate replaces that button's
 * handler here.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.TextView;

import app.ui.listener.PopupListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * A game popup from its layout: shows "+point" in tv_point when given one; btn_confirm and
 * btn_close each close it, then tell the listener, if any.
 */
public abstract class GamePopup extends CenterPopupView {
    private final int layoutId;
    private final String point;
    protected PopupListener listener;

    protected GamePopup(Context context, int layoutId, String point) {
        super(context);
        this.layoutId = layoutId;
        this.point = point;
    }

    public void setOnPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (point != null) {
            ((TextView) findViewById(R.id.tv_point)).setText("+" + point);
        }
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // dismiss comes first, so a listener that opens the next popup does so after this one
            // has started closing.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
    }
}
