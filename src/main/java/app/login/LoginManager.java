/*
 * Calls ApiService.rewardLogin and turns its answer into LoginCallback. Only code 200 with
 * non-empty data counts as success, and that data is the token. Everything else, including HTTP
 * and parse errors, becomes onFailure with no detail. Both outcomes arrive on the main thread.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;

import app.prefs.ApiService;
import app.prefs.DataCallback;

import com.solsavex.gzkc.bean.BaseData;

/**
 * Signs the session in to the reward service and hands back its token.
 */
public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void login(Activity activity, LoginCallback callback) {
        ApiService.getInstance().rewardLogin(new DataCallback<BaseData<String>>() {
            @Override
            public void onSuccess(BaseData<String> result) {
                // A null answer, as Gson returns for an empty body, also ends in onFailure.
                if (result != null && result.getCode() == 200 && !TextUtils.isEmpty(result.getData())) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure();
            }
        });
    }
}
