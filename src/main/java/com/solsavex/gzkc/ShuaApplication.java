/*
 * Keeps the application context in a static field so helpers such as ApiService, StatisticsLogger
 * and ConnectionUtils can reach it. It also holds app-wide session values as plain static fields
 * that every screen reads and writes. All of them start over when the process restarts.
 */
package com.solsavex.gzkc;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.solsavex.gzkc.bean.Me;
import com.solsavex.gzkc.bean.WalletInfo;

/**
 * The application: holds the session and the values the screens share while the app runs.
 */
public class ShuaApplication extends Application {
    /**
     * ApiService sends this as the Authorization header of every request.
     */
    public static String sessionToken = "";
    public static String accessToken = "";
    public static Me userInfo;
    public static boolean gameStatus;
    public static boolean newThreeCashStatus;
    public static boolean isBindWechat;
    /**
     * Written by AppInitializer from the server config's double_times.
     */
    public static int doubleTimes;
    public static boolean walletRequested;
    public static int bubbleShowCount;

    private static Context context;
    private static WalletInfo walletInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext is non-null for anything running after onCreate. Before
        // this line, getContext returns null.
        context = this;
        // PermissionUtils finds the application and the top activity through Utils.
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public static void setWalletInfo(WalletInfo info) {
        walletInfo = info;
    }
}
