/*
 * Fetches the server config and spreads it to three places. AppPrefs stores the whole object,
 * ConfigUtils rebuilds its reward table from the reward list, and ShuaApplication.doubleTimes
 * takes the double-popup count. The answer arrives on the main thread through ApiService, and
 * every other outcome is ignored.
 */
package app.common.core.manager;

import app.common.core.util.ConfigUtils;
import app.prefs.ApiService;
import app.prefs.AppPrefs;
import app.prefs.DataCallback;

import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.bean.BaseData;
import com.solsavex.gzkc.bean.ConfigInfo;

/**
 * Loads the server's config: ad rates, the reward table and the double-popup count.
 */
public class AppInitializer {
    private static AppInitializer instance;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init() {
        ApiService.getInstance().getConfig(new DataCallback<BaseData<ConfigInfo>>() {
            @Override
            public void onSuccess(BaseData<ConfigInfo> result) {
                // Any answer other than code 200 with data leaves the previous config, reward
                // table and count untouched. Transport errors reach DataCallback's empty onError.
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    return;
                }
                AppPrefs.getInstance().saveConfigInfo(result.getData());
                // setRewardTable clears the table first, so a null reward list empties it, and
                // every code then pays 0 points.
                ConfigUtils.setRewardTable(result.getData().getReward_list());
                ShuaApplication.doubleTimes = result.getData().getDouble_times();
            }
        });
    }
}
