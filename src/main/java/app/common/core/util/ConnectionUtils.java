/*
 * Checks the active network through the ConnectivityManager of the application context, which
 * ShuaApplication must already have set.
 */
package app.common.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsavex.gzkc.ShuaApplication;

public class ConnectionUtils {

    /**
     * True when the active network is connected and of the given ConnectivityManager type; type 0
     * takes any network.
     */
    public static boolean isAvailable(int type) {
        NetworkInfo info = activeNetwork();
        // A missing network, a disconnected network or a type mismatch each give false. For
        // example, asking for TYPE_WIFI while on mobile data is false.
        return info != null && info.isConnected() && (type == 0 || info.getType() == type);
    }

    public static boolean isConnected() {
        return isAvailable(0);
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) ShuaApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager counts as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
