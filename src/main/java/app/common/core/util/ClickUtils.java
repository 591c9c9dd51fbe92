/*
 * Debounces clicks app-wide with one shared timestamp of the last click that was let through.
 */
package app.common.core.util;

import android.os.SystemClock;

public class ClickUtils {
    public static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starts at -500 so the very first click passes even at uptime 0: 0 - (-500) = 500, which is
     * not below 500.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True for a click that comes within MIN_CLICK_INTERVAL ms of the last one let through.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
