/*
 * Gson target whose field names match the JSON keys, which is why they contain underscores.
 * AppInitializer stores the whole object and reads double_times and reward_list from it.
 */
package com.solsavex.gzkc.bean;

import java.util.List;

/**
 * The app's server configuration: ad rates, the double-popup count and the reward table.
 */
public class ConfigInfo {
    private int home_ad_refresh_rate;
    private int advert_video_ad_num;
    private int double_times;
    private List<HomeBubbleReward> reward_list;

    public int getHome_ad_refresh_rate() {
        return home_ad_refresh_rate;
    }

    public int getAdvert_video_ad_num() {
        return advert_video_ad_num;
    }

    public int getDouble_times() {
        return double_times;
    }

    public List<HomeBubbleReward> getReward_list() {
        return reward_list;
    }
}
