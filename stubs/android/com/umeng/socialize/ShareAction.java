// Stand-in for Umeng share's ShareAction, written from this app's calls: it only logs the share.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA platform;
    private String text;

    /**
     * Ignores the activity, which Umeng uses to open sharing.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share " + platform + " " + text);
    }
}
