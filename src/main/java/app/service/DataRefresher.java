/*
 * Requests the super config with TokenStore's current token. Whatever data a code-200 answer
 * carries is stored in AppPrefs. A code-200 answer without data also stores null and sets
 * ActiveConfig.state to -1, which makes SuperDoubleManger.show stop reopening its popup. Non-200
 * answers and transport errors change nothing.
 */
package app.service;

import app.prefs.ApiService;
import app.prefs.AppPrefs;
import app.prefs.DataCallback;

import com.solsavex.gzkc.bean.ActiveConfig;
import com.solsavex.gzkc.bean.ActiveConfigInfo;
import com.solsavex.gzkc.bean.BaseData;

/**
 * Reloads the super-activity config with the reward service's token; no config ends the
 * activity.
 */
public class DataRefresher {
    private static DataRefresher instance;

    public static synchronized DataRefresher getInstance() {
        if (instance == null) {
            instance = new DataRefresher();
        }
        return instance;
    }

    public void refresh() {
        // The token is read at call time. It is the empty string if setToken was never called.
        ApiService.getInstance().getSuperConfig(TokenStore.getInstance().getToken(), new DataCallback<BaseData<ActiveConfigInfo>>() {
            @Override
            public void onSuccess(BaseData<ActiveConfigInfo> result) {
                if (result == null || result.getCode() != 200) {
                    return;
                }
                AppPrefs.getInstance().saveSuperDoubleConfig(result.getData());
                if (result.getData() == null) {
                    ActiveConfig.state = -1;
                }
            }
        });
    }
}
