/*
 * Plays one rewarded video per call and turns the ad SDK's listener events into AdCallback calls:
 * a click becomes onAdClick, a failure becomes onVideoError, and play completion becomes
 * onVideoComplete. A verified reward becomes onReward with a random UUID as task token and the
 * oaid read from AppPrefs. A failed verification is reported as a video error as well. The
 * singleton keeps no state between calls, so each call builds its own ad object and listener.
 */
package app.common.core.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.prefs.AppPrefs;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.UUID;

/**
 * Plays rewarded videos through the ad SDK. A verified reward gets a fresh task token, which the
 * server pays once, and the device's oaid.
 */
public class AdManager {
    private static AdManager instance;

    /**
     * Lazy singleton. The synchronized accessor guarantees that concurrent first calls share one
     * instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAdConfig(Activity activity) {
        Log.i("AdManager", "ad config ready for " + activity.getClass().getSimpleName());
    }

    public void showRewardVideo(Context context, String scene, String code, AdCallback callback) {
        RewardVideoAd ad = new RewardVideoAd(context, code, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
                callback.onAdClick();
            }

            @Override
            public void onAdFailed(String reason) {
                callback.onVideoError();
            }

            @Override
            public void onPlayCompletion() {
                callback.onVideoComplete();
            }

            @Override
            public void onRewardVerify(boolean verify) {
                if (verify) {
                    // Every verified reward gets a new UUID, so two rewards never carry the same
                    // token. The oaid is read at the moment of verification.
                    callback.onReward(UUID.randomUUID().toString(), AppPrefs.getInstance().getSpOaid());
                } else {
                    callback.onVideoError();
                }
            }

            @Override
            public void onAdClose(float playScale) {
            }
        });
        // Load and show are requested back to back from the caller's thread.
        ad.load();
        ad.show();
    }
}
