/*
 * Signs in with a per-device id and routes the reply. login() sends the stored id, or a newly
 * stored UUID, to ApiService.login. A code-200 reply with data stores the user id before the
 * real-name flag is checked. Without that flag it shows RealNameAuthPopup wired to a RealNameHost,
 * whose submit hands the login data to RealNameAuthCallback. Otherwise it calls AppPrefs.login
 * directly and finishes.
 */
package com.solsavex.gzkc.gameui;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.ApiService;
import app.prefs.AppPrefs;
import app.prefs.DataCallback;
import app.ui.RealNameAuthCallback;
import app.ui.effect.DialogUtil;
import app.util.ToastUtil;

import com.solsavex.gzkc.R;
import com.solsavex.gzkc.base.BaseActivity1;
import com.solsavex.gzkc.bean.LoginBean;
import com.solsavex.gzkc.gameui.popup.RealNameAuthPopup;

import java.util.UUID;

/**
 * The launcher: signs the device in, asks for the real name when it is not yet confirmed, then
 * opens the home screen through AppPrefs.login.
 */
public class GameSplashActivity extends BaseActivity1 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_splash;
    }

    @Override
    public void initView() {
        // Login starts only when the button is tapped; initData is empty, so nothing is requested
        // when the screen opens.
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    @Override
    public void initData() {
    }

    /**
     * Exposes the activity's mContext to callers that hold only an activity reference, such as
     * RealNameHost's splashActivity.
     */
    public static Context getActivityContext(GameSplashActivity activity) {
        return activity.mContext;
    }

    private void login() {
        // The device id is made once and kept, so the server finds the same user again.
        String deviceId = AppPrefs.getInstance().getSpOaid();
        // A null and an empty string both count as missing, so either case creates and stores a
        // random UUID before the request is sent.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            AppPrefs.getInstance().setSpOaid(deviceId);
        }
        ApiService.getInstance().login(deviceId, new DataCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                // A null reply, any code other than 200, or missing data all stop here. The toast
                // shows the server's message, or 登录失败 when there is no reply at all.
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    ToastUtil.show(mContext, result == null ? "登录失败" : result.getMessage());
                    return;
                }
                LoginBean.DataBean data = result.getData();
                // The real-name flag is kept per user.
                AppPrefs.getInstance().setUserId(data.getUser_id());
                // On this branch the popup is shown and the activity stays open. The splash
                // finishes only on the else branch, after AppPrefs.login.
                if (!AppPrefs.getInstance().isGameRealNameAuthStatus()) {
                    RealNameAuthPopup popup = new RealNameAuthPopup(mContext);
                    popup.setOnSubmitListener(new RealNameHost(GameSplashActivity.this, data));
                    DialogUtil.showPopup(GameSplashActivity.this, popup, false);
                } else {
                    // The fixed string "device" is passed with the token, user id, data and user
                    // type. finish() follows, so going back does not return to the splash.
                    AppPrefs.getInstance().login(GameSplashActivity.this, data.getToken(), data.getUser_id(), data, "device", data.getUser_type());
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Network or server errors only show the message, and the login button can be
                // tapped again.
                ToastUtil.show(mContext, message);
            }
        });
    }

    /**
     * Sends the real-name form; the login's token and user id ride in the callback's name and
     * idNumber slots, which AppPrefs.login reads as token and userId.
     */
    public static class RealNameHost implements RealNameAuthPopup.OnSubmitListener {
        public final GameSplashActivity splashActivity;
        private final LoginBean.DataBean data;

        public RealNameHost(GameSplashActivity splashActivity, LoginBean.DataBean data) {
            this.splashActivity = splashActivity;
            this.data = data;
        }

        @Override
        public void onSubmit(RealNameAuthPopup popup, String name, String idNumber) {
            // Passes the same token, user id, data, "device" and user type as the direct
            // AppPrefs.login branch, together with this host and the popup.
            ApiService.getInstance().submitRealNameAuth(name, idNumber,
                    new RealNameAuthCallback(this, popup, data.getToken(), data.getUser_id(), data, "device", data.getUser_type()));
        }
    }
}
