// Stand-in for Baidu ads' RewardVideoAd, written from this app's calls: it plays no real video and
// pays nothing; it only reports the steps of a watched video to the listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardVideoAd {
    private static final String TAG = "RewardVideoAd";

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdFailed(String reason);

        void onPlayCompletion();

        void onRewardVerify(boolean verify);

        void onAdClose(float playScale);
    }

    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        // Ready at once, where the Baidu SDK fetches the ad over the network.
        loaded = true;
        Log.i(TAG, "loaded " + adPlaceId);
    }

    public void show() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (!loaded || info == null || !info.isConnected()) {
            String reason = loaded ? "no network" : "ad not loaded";
            Log.i(TAG, "failed " + adPlaceId + ": " + reason);
            mainHandler.post(() -> listener.onAdFailed(reason));
            return;
        }
        mainHandler.post(() -> {
            Log.i(TAG, "show " + adPlaceId);
            listener.onAdShow();
        });
        // A fixed second ends every video fully watched and verified, where a real ad's outcome
        // depends on the viewer.
        mainHandler.postDelayed(() -> {
            Log.i(TAG, "play completed, reward verified, closed " + adPlaceId);
            listener.onPlayCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        }, 1000);
    }
}
