// Stand-in for Umeng analytics' MobclickAgent, written from this app's calls: it only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Umeng's real agent records and uploads these statistics instead.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onProfileSignIn(String provider, String userId) {
        Log.i(TAG, "sign in " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "sign off");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }
}
