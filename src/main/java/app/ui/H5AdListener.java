package app.ui;

import app.service.AdCallback;

import com.solsavex.gzkc.gameui.H5Activity;

/**
 * Reports the video result to the H5 page as soon as playback starts, not when it finishes.
 */
public class H5AdListener
implements AdCallback {
    public final H5Activity activity;

    public H5AdListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoPlay(String first, String second) {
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
