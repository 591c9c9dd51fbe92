// Stand-in for XPopup's XPopupCallback, written from this app's calls.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /**
     * @return true when the back press is consumed
     */
    boolean onBackPressed();
}
