// Stand-in for XPopup's CenterPopupView, written from this app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Adds no centered container, unlike XPopup's.
 */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
