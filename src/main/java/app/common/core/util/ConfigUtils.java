/*
 * Holds the reward table from the server config, keyed by reward code, and counts per-day events
 * in AppPrefs. setRewardTable replaces the table wholesale, and getBubbleReward answers from it
 * with a 0-point fallback. The record methods bump today's counters by reading and writing back
 * through AppPrefs.
 */
package app.common.core.util;

import app.prefs.AppPrefs;

import com.solsavex.gzkc.bean.HomeBubbleReward;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reward table from the server's config, and the day's reward and bubble counts.
 */
public class ConfigUtils {
    /**
     * Prefix that recordAdReward appends the code to, so code "x" is counted under
     * "ad_reward_count_x".
     */
    public static final String KEY_AD_REWARD_COUNT = "ad_reward_count_";
    public static final String KEY_BUBBLE_SHOW_COUNT = "bubble_show_count";
    private static final Map<String, HomeBubbleReward> rewards = new HashMap<>();

    /**
     * The number in the text, or 0 when there is none.
     */
    public static int parseInt(String text) {
        try {
            // trim() on null throws and is caught below, so null gives 0. So do "12.5", empty text
            // and numbers outside the int range.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static synchronized void setRewardTable(List<HomeBubbleReward> list) {
        rewards.clear();
        if (list != null) {
            for (HomeBubbleReward reward : list) {
                // With duplicate codes, the later entry in the list wins.
                rewards.put(reward.getCode(), reward);
            }
        }
    }

    /**
     * The reward the server pays for this code; 0 points while the code is unknown.
     */
    public static synchronized HomeBubbleReward getBubbleReward(String code) {
        HomeBubbleReward reward = rewards.get(code);
        // The fallback is built fresh on every call and is never stored in the table.
        return reward != null ? reward : new HomeBubbleReward(code, "0");
    }

    public static void recordAdReward(String code) {
        increment(KEY_AD_REWARD_COUNT + code);
    }

    public static void recordBubbleShow() {
        increment(KEY_BUBBLE_SHOW_COUNT);
    }

    private static void increment(String key) {
        AppPrefs prefs = AppPrefs.getInstance();
        // Today's value is read, increased by one and saved under the same key.
        prefs.setCountToday(key, prefs.getIntTodayValue(key) + 1);
    }
}
