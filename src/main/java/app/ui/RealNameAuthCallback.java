/*
 * Handles the server's reply to a real-name submission made from the splash screen. The
 * constructor captures the submitted name, ID number, login data, channel and type, so that a
 * success can log in with exactly those values. Each outcome shows a toast on the splash
 * activity's context. Only code 200 changes state and closes the splash activity.
 */
package app.ui;

import app.prefs.DataCallback;
import app.prefs.AppPrefs;
import app.util.ToastUtil;

import com.solsavex.gzkc.bean.BaseData;
import com.solsavex.gzkc.bean.LoginBean;
import com.solsavex.gzkc.gameui.GameSplashActivity;
import com.solsavex.gzkc.gameui.GameSplashActivity.RealNameHost;
import com.solsavex.gzkc.gameui.popup.RealNameAuthPopup;

public class RealNameAuthCallback
extends DataCallback<BaseData<String>> {
    public final int type;
    public final RealNameAuthPopup popup;
    public final String idNumber;
    public final String name;
    public final LoginBean.DataBean loginBean;
    public final String channel;
    public final RealNameHost host;

    public RealNameAuthCallback(RealNameHost host, RealNameAuthPopup popup, String name, String idNumber, LoginBean.DataBean loginBean, String channel, int type) {
        this.host = host;
        this.popup = popup;
        this.name = name;
        this.idNumber = idNumber;
        this.loginBean = loginBean;
        this.channel = channel;
        this.type = type;
    }

    @Override
    public void onSuccess(BaseData<String> baseData) {
        // A null body is treated like an unknown code and shows the same fixed failure text as the
        // default branch.
        if (baseData == null) {
            ToastUtil.show(GameSplashActivity.getActivityContext(this.host.splashActivity), "\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25\uff0c\u8bf7\u6838\u5bf9\u8eab\u4efd\u4fe1\u606f\u540e\u518d\u6b21\u63d0\u4ea4!");
            return;
        }
        switch (baseData.getCode()) {
            case 200: {
                // The auth status is saved before login runs. A reader of that flag during or
                // after login then already sees true.
                AppPrefs.getInstance().setGameRealNameAuthStatus(true);
                this.popup.dismiss();
                ToastUtil.show(GameSplashActivity.getActivityContext(this.host.splashActivity), "\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f~");
                // login receives the values captured in the constructor, not values from the
                // response. baseData's String payload is not used here.
                AppPrefs.getInstance().login(this.host.splashActivity, this.name, this.idNumber, this.loginBean, this.channel, this.type);
                // The splash activity finishes only on code 200. The other branches leave the
                // popup open so the user can submit again.
                this.host.splashActivity.finish();
                break;
            }
            case 400: {
                // For 400 the server's own message is shown as is.
                ToastUtil.show(GameSplashActivity.getActivityContext(this.host.splashActivity), baseData.getMessage());
                break;
            }
            default: {
                // Any code other than 200 or 400 shows the fixed failure text.
                ToastUtil.show(GameSplashActivity.getActivityContext(this.host.splashActivity), "\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25\uff0c\u8bf7\u6838\u5bf9\u8eab\u4efd\u4fe1\u606f\u540e\u518d\u6b21\u63d0\u4ea4!");
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Transport or request errors show the message supplied by the caller, with nothing stored
        // or dismissed.
        ToastUtil.show(GameSplashActivity.getActivityContext(this.host.splashActivity), message);
    }
}
