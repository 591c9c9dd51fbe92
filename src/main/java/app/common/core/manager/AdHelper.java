/*
 * Singleton whose init only logs that the ad SDK started and whether debug mode was asked for.
 */
package app.common.core.manager;

import android.util.Log;

/**
 * Starts the ad SDK.
 */
public class AdHelper {
    private static AdHelper instance;

    public static synchronized AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void init(boolean debug) {
        Log.i("AdHelper", "ad sdk started, debug " + debug);
    }
}
