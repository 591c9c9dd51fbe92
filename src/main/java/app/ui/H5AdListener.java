package app.ui;

import app.common.core.ad.AdCallback;

import com.solsavex.gzkc.gameui.H5Activity;

/**
 * Reports the video result to the H5 page: "true" when the reward comes, "false" on an error.
 */
public class H5AdListener
implements AdCallback {
    public final H5Activity activity;

    public H5AdListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReward(String taskToken, String oaid) {
        H5Activity.sendVideoResult(this.activity, "true");
    }

    @Override
    public void onVideoError() {
        H5Activity.sendVideoResult(this.activity, "false");
    }

    /**
     * Clicks and completion are ignored on purpose.
     */
    @Override
    public void onAdClick() {
    }

    @Override
    public void onVideoComplete() {
    }
}
