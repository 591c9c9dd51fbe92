// Stand-in for Baidu ads' MobadsPermissionSettings, written from this app's calls.
package com.baidu.mobads.sdk.api;

import android.util.Log;

public class MobadsPermissionSettings {
    private static boolean readDeviceId;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
        Log.i("MobadsPermissionSettings", "read device id " + readDeviceId);
    }
}
