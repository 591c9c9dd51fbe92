/*
 * Checks synchronously for a stored login token in AppPrefs, and optionally starts
 * GameSplashActivity when none is stored.
 */
package app.common.core.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.prefs.AppPrefs;

import com.solsavex.gzkc.gameui.GameSplashActivity;

public class LoginChecker {

    public interface Callback {
        void onResult(boolean hasToken);
    }

    /**
     * Answers whether a login token is stored; without one and with goLogin, opens the splash.
     */
    public static void checkLogin(Activity activity, boolean goLogin, Callback callback) {
        boolean hasToken = !TextUtils.isEmpty(AppPrefs.getInstance().getToken());
        if (!hasToken && goLogin) {
            activity.startActivity(new Intent(activity, GameSplashActivity.class));
        }
        // The callback runs on the caller's thread before this method returns. It is called even
        // after the splash screen was started.
        callback.onResult(hasToken);
    }
}
