/*
 * Contract for one rewarded video's outcomes: a reward with its task token and oaid, completion,
 * error or click.
 */
package app.common.core.ad;

/**
 * Hears how a rewarded video went; calls arrive on the main thread.
 */
public interface AdCallback {
    void onReward(String taskToken, String oaid);

    void onVideoComplete();

    void onVideoError();

    void onAdClick();
}
