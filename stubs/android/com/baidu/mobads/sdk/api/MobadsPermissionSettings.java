// Stand-in for Baidu ads' MobadsPermissionSettings, written from this app's calls.
package com.baidu.mobads.sdk.api;

import android.util.Log;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
        Log.i("MobadsPermissionSettings", "read device id " + allowed);
    }
}
