/*
 * Listener for a popup's two outcomes: confirm and close.
 */
package app.ui.listener;

public interface PopupListener {
    void onConfirm();

    void onClose();
}
