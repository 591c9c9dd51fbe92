/*
 * Static helpers for the game screens. They show XPopup center popups, log in again and refresh
 * data, choose the H5 game URL, read the wallet balance and restart at the splash screen.
 * showNormalPopup builds a GameNormalPopup and shows it through showPopup, and the other helpers
 * are independent. Several helpers catch every exception and return or keep a fixed default
 * instead of throwing.
 */
package app.ui.effect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.service.DataRefresher;
import app.service.TokenStore;
import app.ui.listener.PopupListener;
import app.login.LoginCallback;
import app.login.LoginManager;

import app.prefs.AppPrefs;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.bean.WalletInfo;
import com.solsavex.gzkc.gameui.GameSplashActivity;
import com.solsavex.gzkc.gameui.popup.GameNormalPopup;

public class DialogUtil {

    /**
     * 显示弹窗
     * @param isCanlceOther true 可以点别的地方关闭
     */
    public static void showPopup(Context mContext, CenterPopupView mCenterPopupView, boolean isCanlceOther){
        // One flag controls both the back button and outside touches, so a popup cannot be
        // closable by one and not the other.
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(isCanlceOther)
                .dismissOnTouchOutside(isCanlceOther)
                .asCustom(mCenterPopupView)
                .show();
    }

    public static void refreshBalance(final Activity mActivity){
        LoginManager.getInstance().login(mActivity, new LoginCallback() {
            @Override
            public void onSuccess(String token) {
                // The new token is stored before refresh is called, so the refresh starts with it
                // already in TokenStore.
                TokenStore.getInstance().setToken(token);
                DataRefresher.getInstance().refresh();
            }

            @Override
            public void onFailure() {
                // On failure, the token of the last successful login is kept so the refresh still
                // has one.
                DataRefresher.getInstance().refresh();
            }
        });
    }

    /**
     * 根据环境配置获取URL
     */
    public static String getGameUrl(){
        // This default is returned when the saved H5 URL is empty or reading it throws.
        String mUrl = "https://cdn.game.example/game/xxl_1_0_3/index.html";
        try {
            // getGameH5Url is read twice, once to test and once to use.
            if (!TextUtils.isEmpty(AppPrefs.getInstance().getGameH5Url())){//自定义的URL配置
                mUrl = AppPrefs.getInstance().getGameH5Url();
            }
        }catch (Exception e){
        }

        return mUrl;
    }

    public static void showNormalPopup(Context mContext, String title, String content, String sure, String no, final PopupListener mPopupListener){

        GameNormalPopup gameNormalPopup = new GameNormalPopup(mContext,title,content,sure,no);
        // The wrapper lets callers pass a null listener, in which case both buttons just close the
        // popup.
        gameNormalPopup.setOnPopupListener(new PopupListener() {
            @Override
            public void onConfirm() {
                if (mPopupListener!=null){
                    mPopupListener.onConfirm();
                }
            }

            @Override
            public void onClose() {
                if (mPopupListener!=null){
                    mPopupListener.onClose();
                }
            }
        });
        // true makes this popup closable by back press or by touching outside.
        showPopup(mContext,gameNormalPopup,true);
    }

    public static String getBalance(){
        // "0.00" is kept when there is no WalletInfo or reading it throws. Otherwise the wallet's
        // balance string is returned unchanged.
        String str = "0.00";
        try {
            WalletInfo mWalletInfo = ShuaApplication.getWalletInfo();
            if (mWalletInfo!=null){
                str = mWalletInfo.getBalance();
            }
        }catch (Exception e){
        }

        return str;
    }

    //重启到游戏区
    public static void restartToSplash(Activity mActivity){
        try {
            // The session is cleared before the splash activity starts. NEW_TASK lets the start
            // work from the given activity, which then finishes. Any exception leaves the current
            // activity open.
            AppPrefs.getInstance().clearSession(ShuaApplication.getContext());
            Intent mIntent =  new Intent(mActivity, GameSplashActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(mIntent);
            mActivity.finish();
        }catch (Exception e){
        }
    }
}
