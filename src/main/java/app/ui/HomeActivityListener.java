/*
 * Relays the popup's two outcomes to a GameHomeActivity. A confirm calls handlePopupConfirm with
 * the fixed argument 1, and a close calls handlePopupClose. Neither method keeps any state of its
 * own.
 */
package app.ui;

import app.ui.listener.PopupListener;

import com.solsavex.gzkc.gameui.GameHomeActivity;

public class HomeActivityListener
implements PopupListener {
    public final GameHomeActivity activity;

    public HomeActivityListener(GameHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The 1 is passed unchanged for every confirm.
        GameHomeActivity.handlePopupConfirm(this.activity, 1);
    }

    @Override
    public void onClose() {
        GameHomeActivity.handlePopupClose(this.activity);
    }
}
