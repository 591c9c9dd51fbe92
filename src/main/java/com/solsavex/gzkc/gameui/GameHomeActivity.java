/*
 * Runs the game home screen: an H5 game in a BridgeWebView, surrounded by reward entry points
 * (bubbles, top and bottom red packets, a random red packet, super tasks and withdrawal). Each
 * entry point plays a rewarded video through AdManager and then settles the reward with
 * ApiService. The page reports through the "GameEnd" and "GameStart" bridge handlers, and after a
 * reward the activity answers the stored GameEnd callback or calls "checkGame" so the game can go
 * on. One main-thread Handler drives the repeating work by message code, while network callbacks
 * write shared fields (stepCompleted, balancePoint, counting, redPacketState, redpackCount) that
 * click handlers and messages read. initView wires views and starts animations, initData loads the
 * page and fires the config requests, and onDestroy stops timers, messages, animations and the web
 * view.
 */
package com.solsavex.gzkc.gameui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.common.core.ad.AdCallback;
import app.common.core.ad.AdManager;
import app.service.DataRefresher;
import app.prefs.DataCallback;
import app.prefs.AppFlags;
import app.prefs.ApiService;
import app.prefs.AppPrefs;
import app.ui.effect.DialogUtil;
import app.ui.HomeActivityListener;
import app.ui.listener.PopupListener;
import app.common.core.manager.AdHelper;
import app.common.core.manager.AppInitializer;
import app.common.core.manager.stats.StatisticsLogger;
import app.common.core.util.ConfigUtils;
import app.common.core.util.ConnectionUtils;
import app.util.ToastUtil;
import app.common.core.util.LoginChecker;
import app.common.core.util.ClickUtils;
import app.ui.effect.RandomUtil;
import app.ui.effect.ViewAnimUtil;
import app.util.RandomNumberUtil;
import app.common.core.util.ImageLoader;
import app.statusbar.core.view.util.StatusBarUtils;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.tools.ToolsActivity;
import com.blankj.utilcode.util.PermissionUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.solsavex.gzkc.R;
import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.advert.popup.SuperDoubleManger;
import com.solsavex.gzkc.base.BaseActivity1;
import com.solsavex.gzkc.bean.ActiveConfig;
import com.solsavex.gzkc.bean.BaseData;
import com.solsavex.gzkc.bean.HomeBubbleReward;
import com.solsavex.gzkc.bean.HomeConfig;
import com.solsavex.gzkc.bean.JumpJson;
import com.solsavex.gzkc.bean.LoginBean;
import com.solsavex.gzkc.bean.TaskCenterInfo;
import com.solsavex.gzkc.bean.WalletInfo;
import com.solsavex.gzkc.bean.WithdrawData;
import com.solsavex.gzkc.bean.game.GameHomeTopConfig;
import com.solsavex.gzkc.bean.game.GameRewardInfo;
import com.solsavex.gzkc.gameui.adapter.ScrollRewardAdapter;
import com.solsavex.gzkc.gameui.popup.GameBubblePopup;
import com.solsavex.gzkc.gameui.popup.GameDoublePopup;
import com.solsavex.gzkc.gameui.popup.GameNormalRewardPopup;
import com.solsavex.gzkc.gameui.popup.GameTaskPopAct;
import com.solsavex.gzkc.gameui.popup.GameWithdrawAllPopup;
import com.solsavex.gzkc.gameui.popup.GameWithdrawSuccessPopup;
import com.solsavex.gzkc.gameui.popup.NewUserAfterPopup;
import com.solsavex.gzkc.gameui.popup.NewUserBeforePopup;
import com.solsavex.gzkc.gameui.popup.PassGamePopup;
import com.solsavex.gzkc.gameui.popup.PermissionMainPopup;
import com.solsavex.gzkc.gameui.popup.WithdrawPopAct;
import com.solsavex.gzkc.gameui.uitls.MarqueeRecyclerView;
import com.solsavex.gzkc.gameui.uitls.scroll.LooperLinearLayoutManager;
import com.solsavex.gzkc.utils.AnimManager;
import com.solsavex.gzkc.widget.GameRandomRpView;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Every clickable view registered in initView routes to onClick here, which picks the action by
 * view id.
 */
public class GameHomeActivity extends BaseActivity1 implements View.OnClickListener {


    /**
     * Comes from SuperDoubleManger. initData registers it for package add, replace and remove
     * broadcasts, and onDestroy unregisters it.
     */
    private final BroadcastReceiver mReceiver = SuperDoubleManger.Companion.getPackageReceiver();

    private ImageView img_withdraw_bg;
    private ImageView img_box;
    /**
     * Kept as fields, not as view tags, so cancelBoxAnimations can reach the two infinite
     * animators that startBoxAnimations creates.
     */
    private ObjectAnimator mWithdrawBgAnimator;
    private ObjectAnimator mBoxAnimator;
    private RelativeLayout rl_game_box;

    /**
     * Cancels and drops both box animators. startBoxAnimations calls it first so that a second
     * start does not leave the old infinite animator running beside the new one, and onDestroy
     * calls it during teardown. The catch absorbs the case where the views are still null.
     */
    private void cancelBoxAnimations() {
        try {
            if (mWithdrawBgAnimator != null) {
                mWithdrawBgAnimator.cancel();
            }
            mWithdrawBgAnimator = null;
            img_withdraw_bg.clearAnimation();

            if (mBoxAnimator != null) {
                mBoxAnimator.cancel();
            }
            mBoxAnimator = null;
            img_box.clearAnimation();
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_home;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }


    /**
     * Values of Message.what that handleMessage dispatches on. Each value must stay distinct,
     * because removeMessages and the repost logic below target them by code.
     */
    public static final int MSG_BALANCE_TICK = 2;
    public static final int MSG_CHECK_AD = 3;
    public static final int MSG_GOLD_FLY = 4;
    public static final int MSG_SUPER_CHECK = 5;
    public static final int MSG_TASK_REFRESH = 6;

    private ImageView img_avatar, img_withdraw, img_top_withdraw;
    private CardView fl_webview;
    private View view_web;

    private TextView tv_balance;
    private ProgressBar pro_level, pro_bottom_rp;
    private TextView tv_level_number, tv_pro_text;
    private TextView tv_game_level;

    private ImageView img_num1, img_num2, img_num3, img_num4;
    private ImageView img_guide_num1, img_guide_num2, img_guide_num3, img_guide_num4;
    private ImageView img_symbol;
    /**
     * counting is set by the end of MSG_GOLD_FLY and tells refreshWallet to animate the balance.
     * animatedValue is the number on screen during that count-up, and balancePoint is the latest
     * balance from the wallet, which handleWithdraw also reads.
     */
    private boolean counting = false;
    private int animatedValue = 0;
    private int balancePoint = 0;
    /**
     * GameEnd compares gameEndCount with passLimit, and the count grows each time a flow 1 or flow
     * 2 settlement succeeds. passLimit starts at 30 until loadRewardLimit replaces it with limit
     * minus times, or with 60 when that request fails.
     */
    private int gameEndCount = 0;   //游戏结束次数
    private int passLimit = 30;     //最大通关次数
    /**
     * At most one double-reward popup is tracked. showDoublePopup dismisses the current one before
     * creating the next, and flow 2 settlements update or reset it through this field.
     */
    private GameDoublePopup doublePopup = null;

    private ImageView img_task, img_reward_rp, img_rp_left, img_rp_right, img_bottom_rp, img_redpacket, img_anim_gold, img_top_bg2, img_top_rp_text;

    private LinearLayout ll_Level;

    private RelativeLayout rl_top_receive;
    private TextView tv_top_hint;


    private RelativeLayout rl_super_rp, rl_super_task;
    private ImageView img_sp_bg, img_sp_bg_task;

    private BridgeWebView web_game;

    private MarqueeRecyclerView rvScrollReward;
    private ScrollRewardAdapter adapterScrollReward;

    // 新手引导1
    private RelativeLayout rl_guide;
    private ImageView img_guide_finger;
    private RelativeLayout rl_guide1;
    private ImageView img_guide1_finger;

    private GameRandomRpView grp_view;

    /**
     * Replaced by the server's game_double_count and passed as the times argument of the double
     * popup that follows a flow 1 game-end reward.
     */
    private int rewardCount = 3;                //视频翻倍次数
    private boolean rewardEnabled = true;        //是否显示泡泡---总开关
    private boolean bubbleEnabled = true;        //是否显示超级泡泡
    private int intervalSeconds = 15;           //间隔时间---开关间隔时间
    private boolean superEnabled = false;           //是否显示超级任务
    private boolean stepCompleted = false;           //step是否完成
    private boolean limitCompleted = false;           //今日次数已完成
    private int redPacketState = 0;     //红包状态：0可领取，1倒计时中，2今日已领完
    /**
     * Non-null only while a bottom red packet cool-down runs. loadTaskCenter starts a timer only
     * when this is null, and onFinish and onDestroy clear it.
     */
    private CountDownTimer redPacketTimer = null;
    /**
     * Serves as the tick length of the red packet countdown and also as the stop threshold of
     * MSG_GOLD_FLY, where animatedBalanceValue grows by 120 per tick until it reaches this value.
     */
    private long countdownInterval = 1000;
    private long animatedBalanceValue = 0;
    /**
     * Delay in seconds before the random red packet view reappears. loadTaskStatus replaces it
     * with the server's cool_time, and the MSG_TASK_REFRESH posts use it.
     */
    private int refreshIntervalSeconds = 30;
    /**
     * Random red packets left today. loadTaskStatus sets it from limit minus times and each flow 8
     * settlement lowers it. When it reaches 0, MSG_TASK_REFRESH asks the server again instead of
     * showing the view.
     */
    private int redpackCount = 5;         //红包领取次数
    /**
     * getRewardCode returns this for flow 8. It keeps its initial value until loadTaskStatus
     * receives a non-empty advert_position.
     */
    private String randomRedPackCode = "4"; //随机红包奖励code
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity. onDestroy removes all of its messages and posted runnables at once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BALANCE_TICK:
                    // A zero animatedValue means refreshWallet has never set a baseline. Counting
                    // from zero is skipped, and the else branch below shows the target balance
                    // directly.
                    if (animatedValue == 0) {
                        counting = false;
                    }
                    if (counting) {
                        // Each 50 ms tick adds a random step from RandomNumberUtil.randomInt(100, 300).
                        // Example: counting from 5000 to 5600 takes about three ticks, roughly 150
                        // ms, and the last tick clamps to balancePoint.
                        animatedValue += RandomNumberUtil.randomInt(100, 300);
                        // While below the target the tick reposts itself 50 ms later. Once a step
                        // reaches or passes the target, the value is clamped, the count-up stops
                        // and no further message is sent.
                        if (animatedValue < balancePoint) {
                            tv_balance.setText("" + animatedValue);
                            handler.sendEmptyMessageDelayed(MSG_BALANCE_TICK, 50);
                        } else {
                            animatedValue = balancePoint;
                            tv_balance.setText("" + animatedValue);
                            counting = false;
                        }
                    } else {
                        tv_balance.setText("" + balancePoint);
                    }
                    break;
                case MSG_CHECK_AD:
                    // Shows the super bubble when ConnectionUtils reports availability and
                    // bubbleEnabled is set, and the normal bubble otherwise. The message then
                    // reposts itself every intervalSeconds seconds for as long as the activity
                    // lives.
                    updateRewardVisibility(ConnectionUtils.isAvailable(0) && bubbleEnabled);
                    handler.sendEmptyMessageDelayed(MSG_CHECK_AD, intervalSeconds * 1000);
                    break;
                case MSG_GOLD_FLY:
                    // Fires one coin from img_anim_gold to the balance per 80 ms tick. Starting at
                    // 0 with the 1000 threshold, ticks run at 0, 120 … 960, which gives 9 coins
                    // over about 720 ms. The tick that reaches 1080 hides the coin and resets.
                    if (animatedBalanceValue < countdownInterval) {
                        animatedBalanceValue += 120;
                        img_anim_gold.setVisibility(View.VISIBLE);
                        playFlyAnimation(img_anim_gold, tv_balance, R.mipmap.ic_game_task_yb);
                        handler.sendEmptyMessageDelayed(MSG_GOLD_FLY, 80);
                    } else {
                        img_anim_gold.setVisibility(View.GONE);
                        animatedBalanceValue = 0;
                        // After the coins, counting is turned on before refreshWallet, so the new
                        // balance counts up from the current animatedValue through
                        // MSG_BALANCE_TICK instead of jumping.
                        counting = true;
                        refreshWallet();
                    }
                    break;
                case MSG_SUPER_CHECK:
                    //超级任务
                    if (superEnabled && rl_super_task.getVisibility() != View.VISIBLE) {
                        checkBeanTask();
                    }
                    break;
                case MSG_TASK_REFRESH:
                    //随机红包
                    if (redpackCount <= 0) {
                        loadTaskStatus();
                    } else {
                        grp_view.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };



    /**
     * Draws "times" and "limit" as digit images, up to two digits each, on both the main and guide
     * rows. Example: times 3 and limit 10 hide img_num1, show 3 in img_num2, and show 1 and 0 in
     * img_num3 and img_num4. A one-digit limit uses img_num3 and hides img_num4, so both numbers
     * stay next to the symbol. All four views are shown and the middle symbol is reset first,
     * because updateCountdown hides views and swaps the symbol.
     */
    private void showNumbers(int times, int limit) {
        img_num1.setVisibility(View.VISIBLE);
        img_num2.setVisibility(View.VISIBLE);
        img_num3.setVisibility(View.VISIBLE);
        img_num4.setVisibility(View.VISIBLE);
        img_symbol.setImageResource(R.mipmap.ic_game_text_mid);

        // 显示前两个数字
        if (times > 9) {
            int t_times = times / 10;
            setNumberImage(t_times, img_num1);
            int t_times1 = times % 10;
            setNumberImage(t_times1, img_num2);
            setNumberImage(t_times, img_guide_num1);
            setNumberImage(t_times1, img_guide_num2);
        } else {
            img_num1.setVisibility(View.GONE);
            setNumberImage(times, img_num2);
            img_guide_num1.setVisibility(View.GONE);
            setNumberImage(times, img_guide_num2);
        }

        // 显示后两个数字
        if (limit > 9) {
            int t_limit = limit / 10;
            setNumberImage(t_limit, img_num3);
            int t_limit1 = limit % 10;
            setNumberImage(t_limit1, img_num4);
            setNumberImage(t_limit, img_guide_num3);
            setNumberImage(t_limit1, img_guide_num4);
        } else {
            img_num4.setVisibility(View.GONE);
            setNumberImage(limit, img_num3);
            img_guide_num4.setVisibility(View.GONE);
            setNumberImage(limit, img_guide_num3);
        }
    }

    /**
     * Draws the top progress loop toward the red packet. level is the total level count modulo
     * step_total. Example: step_total 10 and total 23 give level 3, which draws 3/10 with 7 levels
     * to go. When isMoreThanStepTotal is true (after a game end), a level of 0 with the step not
     * yet completed means the loop has just closed, so it is marked completed and persisted. When
     * it is false, the bar only reflects stepCompleted. Nothing is drawn until topConfig has
     * loaded.
     */
    private void updateProgressView(boolean isMoreThanStepTotal) {
        try {
            if (topConfig == null) {
                return;
            }

            // 初始不闯关情况下，默认进度为100%
            if (AppPrefs.getInstance().getGameTotalLevel() == 0) {
                stepCompleted = true;
                AppPrefs.getInstance().setGameLevelWaitReward(true);
                AppPrefs.getInstance().setGameTotalLevel(topConfig.getStep_total());
            }

            // 当前闭环进度
            int level = AppPrefs.getInstance().getGameTotalLevel() %
                    (topConfig.getStep_total() == 0 ? 5 : topConfig.getStep_total());

            if (isMoreThanStepTotal) {
                if (level == 0 && !stepCompleted) {
                    ll_Level.setVisibility(View.GONE);
                    tv_top_hint.setVisibility(View.VISIBLE);
                    pro_level.setProgress(topConfig.getStep_total());
                    tv_pro_text.setText("" + topConfig.getStep_total() + "/" + topConfig.getStep_total());

                    stepCompleted = true;
                    AppPrefs.getInstance().setGameLevelWaitReward(true);
                } else {
                    ll_Level.setVisibility(View.VISIBLE);
                    tv_top_hint.setVisibility(View.GONE);
                    pro_level.setProgress(level);
                    tv_pro_text.setText("" + level + "/" + topConfig.getStep_total());

                    tv_level_number.setText("" + (topConfig.getStep_total() - level));
                }
            } else {
                if (stepCompleted) {
                    ll_Level.setVisibility(View.GONE);
                    tv_top_hint.setVisibility(View.VISIBLE);
                    pro_level.setProgress(topConfig.getStep_total());
                    tv_pro_text.setText("" + topConfig.getStep_total() + "/" + topConfig.getStep_total());
                } else {
                    ll_Level.setVisibility(View.VISIBLE);
                    tv_top_hint.setVisibility(View.GONE);
                    pro_level.setProgress(level);
                    tv_pro_text.setText("" + level + "/" + topConfig.getStep_total());

                    tv_level_number.setText("" + (topConfig.getStep_total() - level));
                }
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void initView() {
        img_avatar = findViewById(R.id.img_avatar);
        fl_webview = findViewById(R.id.fl_webview);
        view_web = findViewById(R.id.view_web);
        img_withdraw_bg = findViewById(R.id.img_withdraw_bg);
        img_box = findViewById(R.id.img_box);
        img_top_withdraw = findViewById(R.id.img_top_withdraw);
        img_withdraw = findViewById(R.id.img_withdraw);
        img_task = findViewById(R.id.img_task);
        img_redpacket = findViewById(R.id.img_redpacket);

        rl_game_box = findViewById(R.id.rl_game_box);

        img_reward_rp = findViewById(R.id.img_reward_rp);
        img_sp_bg = findViewById(R.id.img_sp_bg);
        rl_super_rp = findViewById(R.id.rl_super_rp);

        img_sp_bg_task = findViewById(R.id.img_sp_bg_task);
        rl_super_task = findViewById(R.id.rl_super_task);

        tv_game_level = findViewById(R.id.tv_game_level);
        tv_balance = findViewById(R.id.tv_balance);

        img_anim_gold = findViewById(R.id.img_anim_gold);


        ll_Level = findViewById(R.id.ll_Level);
        pro_level = findViewById(R.id.pro_level);
        tv_level_number = findViewById(R.id.tv_level_number);
        tv_pro_text = findViewById(R.id.tv_pro_text);

        tv_top_hint = findViewById(R.id.tv_top_hint);
        rl_top_receive = findViewById(R.id.rl_top_receive);
        img_rp_left = findViewById(R.id.img_rp_left);
        img_rp_right = findViewById(R.id.img_rp_right);
        img_top_rp_text = findViewById(R.id.img_top_rp_text);
        img_top_bg2 = findViewById(R.id.img_top_bg2);

        pro_bottom_rp = findViewById(R.id.pro_bottom_rp);
        img_bottom_rp = findViewById(R.id.img_bottom_rp);

        img_num1 = findViewById(R.id.img_num1);
        img_num2 = findViewById(R.id.img_num2);
        img_num3 = findViewById(R.id.img_num3);
        img_num4 = findViewById(R.id.img_num4);

        img_guide_num1 = findViewById(R.id.img_guide_num1);
        img_guide_num2 = findViewById(R.id.img_guide_num2);
        img_guide_num3 = findViewById(R.id.img_guide_num3);
        img_guide_num4 = findViewById(R.id.img_guide_num4);
        img_symbol = findViewById(R.id.img_symbol);

        rvScrollReward = findViewById(R.id.rv_scroll_reward);

        rl_guide = findViewById(R.id.rl_guide);
        img_guide_finger = findViewById(R.id.img_guide_finger);

        rl_guide1 = findViewById(R.id.rl_guide1);
        img_guide1_finger = findViewById(R.id.img_guide1_finger);

        grp_view = findViewById(R.id.grp_view);

        img_avatar.setOnClickListener(this);
        img_top_withdraw.setOnClickListener(this);
        img_reward_rp.setOnClickListener(this);
        rl_super_rp.setOnClickListener(this);
        rl_super_task.setOnClickListener(this);
        img_withdraw.setOnClickListener(this);
        img_task.setOnClickListener(this);
        img_redpacket.setOnClickListener(this);
        rl_game_box.setOnClickListener(this);
        rl_top_receive.setOnClickListener(this);
        rl_guide.setOnClickListener(this);
        rl_guide1.setOnClickListener(this);
        // Needs img_withdraw_bg and img_box, which are found above, so it has to follow the
        // findViewById block.
        startBoxAnimations();

        //广告初始化
        AdHelper.getInstance().init(false);
        MobadsPermissionSettings.setPermissionReadDeviceID(true);//百度广告

        // 查询广告配置
        AdManager.getInstance().loadAdConfig(this);

        // Starts the permission and login sequence. It does nothing when
        // AppFlags.permissionDialogEnabled is false.
        checkPermissions();
        // Starts the self-restarting red packet cycle and two infinite sways. onDestroy stops them
        // through the tags on their views.
        playRedPacketAnimation();
        startTopRpRotation();
        startScanRotation();
    }

    @Override
    public void initData() {
        // The requests below run in parallel and their callbacks fill the shared fields in any
        // order. The delayed checks (random red packet after 3 s, super task after 15 s) are
        // posted on the field handler, so onDestroy removes them.
        AppInitializer.getInstance().init();
        StatisticsLogger.getInstance().onEvent("Login_start");

        registerPackageReceiver();

        DialogUtil.refreshBalance(this);

        // 初始化H5
        initWebView();

        //请求我的点击限制次数
        loadRewardLimit();
        // Loads the first balance. counting is still false here, so refreshWallet sets
        // animatedValue as the baseline for later count-ups.
        refreshWallet();
        //泡泡配置
        loadHomeConfig();
        //顶部配置
        loadGameTopConfig();
        //底部任务
        loadTaskCenter();

        handler.postDelayed(() -> {
            checkBeanTask();
        }, 15000);

        handler.postDelayed(() -> {
            loadTaskStatus();
        }, 3000);

        // 头像
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getUserAvatar()))
            ImageLoader.loadImage(mContext, AppPrefs.getInstance().getUserAvatar(), img_avatar);

        tv_game_level.setText("" + AppPrefs.getInstance().getGameCurLevel());

        initRewardScroll();
        // Posted on a new Handler rather than the field, so this 2 s call to showSuperDouble is
        // not among the messages onDestroy removes.
        new Handler().postDelayed(() -> {
            showSuperDouble();
        }, 2000);

        // Clicking the random red packet plays a video on flow 8, whose code comes from
        // randomRedPackCode.
        grp_view.setOnRpClickListener(() -> {
            requestRewardAd(8);
        });
    }

    /**
     * 权限同意
     */
    private void checkPermissions() {
        // isFirstPermissionDialog being true means the popup has already been shown once, so later
        // launches go straight to the login check. Granting, denying and closing all end in
        // checkPermissionsThenLogin, and denying or closing also sets the second-dialog flag.
        if (AppFlags.permissionDialogEnabled) {
            if (AppPrefs.getInstance().isFirstPermissionDialog()) {
                checkPermissionsThenLogin();
                return;
            }
            // The flag is written before the popup appears, so even a launch that ends while the
            // popup is up will not show it again.
            AppPrefs.getInstance().setFirstPermissionDialog(true);
            PermissionMainPopup permissionMainPopup = new PermissionMainPopup(this);
            permissionMainPopup.setPopupListener(new PopupListener() {

                @Override
                public void onConfirm() {
                    PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    checkPermissionsThenLogin();
                                }

                                @Override
                                public void onDenied() {
                                    AppPrefs.getInstance().setSecondPermissionDialog(true);
                                    checkPermissionsThenLogin();
                                }
                            }).request();
                }

                @Override
                public void onClose() {
                    AppPrefs.getInstance().setSecondPermissionDialog(true);
                    checkPermissionsThenLogin();
                }
            });

            // Back and outside taps are disabled, so the popup only goes away through onConfirm or
            // onClose, and both of them continue to the login check.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(permissionMainPopup)
                    .show();
        }
    }

    private void checkPermissionsThenLogin() {
        LoginChecker.checkLogin(this, false, isHaveToken -> {
            // Only a stored login token leads on to the new-user flow.
            if (isHaveToken) {
                handleLoginIntent();
            }
        });
    }

    // 广告-余额双倍
    private void updateDoublePopupCount(int count) {
        try {
            if (doublePopup != null && doublePopup.isShow()) {
                doublePopup.showDoubleResult(count);
            }
        } catch (Exception e) {
        }
    }

    //登录后需要弹新人引导
    private void handleLoginIntent() {
        // Handles the login result passed in the launch Intent. The extra is overwritten with a
        // String, so a later call (after another login check or a real-name success) no longer
        // finds a DataBean and does nothing. New users get the before-popup, where a rewarded
        // video with code "55" leads to the after-popup. Returning users go straight to the guide
        // animation.
        try {
            Intent result = getIntent();
            if (result != null) {
                Serializable serializable = result.getSerializableExtra("loginDataBean");
                if (serializable instanceof LoginBean.DataBean) {
                    StatisticsLogger.getInstance().onEvent("Register_succeed");
                    result.putExtra("loginDataBean", "null");
                    final LoginBean.DataBean dataBean = (LoginBean.DataBean) serializable;
                    if (dataBean.isIs_new_user()) {

                        NewUserBeforePopup newUserPopup = new NewUserBeforePopup(mContext);
                        newUserPopup.setOnPopupListener(new PopupListener() {
                            @Override
                            public void onConfirm() {

                                AdManager.getInstance().showRewardVideo(mContext, "", "55", new AdCallback() {
                                    @Override
                                    public void onReward(String taskToken, String oaid) {
                                        // Settling the video pays the bonus the after-popup shows.
                                        ApiService.getInstance().submitVideoReward(taskToken, oaid, "55", false, new DataCallback<BaseData<HomeBubbleReward>>() {
                                        });
                                        try {
                                            // The after-popup with the alert's point value appears
                                            // 300 ms after the reward callback. onVideoError below
                                            // takes the same path, so a failed video still ends in
                                            // the after-popup.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showNewUserAfterPopup(dataBean.getAlert().getPoint());
                                                }
                                            }, 300);
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onVideoComplete() {

                                    }

                                    @Override
                                    public void onVideoError() {
                                        try {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showNewUserAfterPopup(dataBean.getAlert().getPoint());
                                                }
                                            }, 300);
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onAdClick() {
                                    }

                                });

                            }

                            @Override
                            public void onClose() {

                            }
                        });
                        // Shown with back and outside dismissal disabled, so the user leaves it
                        // only through its own buttons.
                        showCenterPopup(newUserPopup, false);
                    } else {
                        showGuideAnimation();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 新手登录后
     */
    private void showNewUserAfterPopup(String point) {
        // Both buttons start MSG_GOLD_FLY, whose last tick refreshes the wallet with a count-up.
        // Dismissal then moves on to the one-time guide animation.
        NewUserAfterPopup newUserAfterPopup = new NewUserAfterPopup(mContext, point);
        newUserAfterPopup.setOnPopupListener(new PopupListener() {
            @Override
            public void onConfirm() {
                handler.sendEmptyMessage(MSG_GOLD_FLY);
            }

            @Override
            public void onClose() {
                handler.sendEmptyMessage(MSG_GOLD_FLY);
            }
        });
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder.dismissOnBackPressed(false).
                dismissOnTouchOutside(false).setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        showGuideAnimation();
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onCreated() {

                    }
                })
                .asCustom(newUserAfterPopup)
                .show();
    }

    /**
     * 加载游戏顶部配置
     */
    private GameHomeTopConfig topConfig;
    /**
     * Set when the top config reports status 4. onClick then refuses rl_top_receive with a toast.
     */
    private boolean dailyLimitReached = false;  //是否达到每日限制次数

    /**
     * Loads the top red packet config. stepCompleted is restored from prefs so a loop that
     * finished before a restart is still claimable. The bar's max is set before updateProgressView
     * so progress values are on the step_total scale. Flow 5 calls this again once the local claim
     * count reaches the limit, to pick up status 4.
     */
    private void loadGameTopConfig() {
        ApiService.getInstance().getGameTopConfig(new DataCallback<BaseData<GameHomeTopConfig>>() {
            @Override
            public void onResponse(BaseData<GameHomeTopConfig> result) {
                if (result == null || result.getCode() != 200) {
                    return;
                }
                topConfig = result.getData();
                stepCompleted = AppPrefs.getInstance().isGameLevelWaitReward();
                if (topConfig.getStatus() == 4) {
                    dailyLimitReached = true;
                    img_top_rp_text.setImageResource(R.mipmap.title_game_top_text_end);
                } else {
                    dailyLimitReached = false;
                }

                pro_level.setMax(topConfig.getStep_total());
                updateProgressView(false);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    /**
     * 加载游戏中心底部config
     */
    private void loadTaskCenter() {
        // Loads the bottom red packet task. times and limit feed the digit images and the bottom
        // bar. Example: cool_time 90 starts a 90 s timer whose first tick shows 01:30. The null
        // check on redPacketTimer keeps a reload, such as the one after a flow 4 reward, from
        // starting a second timer. onFinish clears the timer and reloads, which redraws
        // times/limit and starts a new timer if the server still reports a cool-down.
        ApiService.getInstance().getTaskCenterInfo(new DataCallback<BaseData<TaskCenterInfo>>() {
            @Override
            public void onSuccess(BaseData<TaskCenterInfo> result) {
                if (result == null || result.getCode() != 200 || !result.isStatus()) {
                    return;
                }
                TaskCenterInfo data = result.getData();
                if (data != null) {
                    showNumbers(ConfigUtils.parseInt(data.getTimes()), ConfigUtils.parseInt(data.getLimit()));
                    pro_bottom_rp.setMax(ConfigUtils.parseInt(data.getLimit()));
                    pro_bottom_rp.setProgress(ConfigUtils.parseInt(data.getTimes()));

                    if (data.getStatus() != 4) {
                        redPacketState = 0;     // 今日红包还可以继续领取

                        if (data.getCool_time() > 0 && redPacketTimer == null) {
                            redPacketState = 1;     // 正在倒计时
                            redPacketTimer = new CountDownTimer(data.getCool_time() * 1000, countdownInterval) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        // The cast applies before the division, which then
                                        // truncates. Example: 59 999 ms gives 59, drawn as seconds
                                        // with the "s" symbol.
                                        int totalSeconds = (int) millisUntilFinished / 1000;
                                        updateCountdown(totalSeconds);
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try {
                                        // 更新UI
                                        redPacketTimer = null;
                                        loadTaskCenter();
                                    } catch (Exception e) {
                                    }
                                }
                            };
                            redPacketTimer.start();

                        }
                    } else {
                        // Status 4 marks the bottom red packet as finished for the day. The image
                        // switches and its sway stops, and onClick then answers with a toast
                        // instead of a video.
                        redPacketState = 2;     // 今日红包已经领完
                        img_bottom_rp.setImageResource(R.mipmap.ic_game_bottom_rp_anim_end);
                        stopBottomRpAnimation();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 加载我的点击限制次数
     */
    private void loadRewardLimit() {
        // passLimit becomes the remaining count. Example: limit 50 and times 20 give 30, so
        // GameEnd shows the pass popup for the next 30 settlements. Any failure sets 60.
        ApiService.getInstance().getGameRewardLimit(new DataCallback<BaseData<TaskCenterInfo>>() {
            @Override
            public void onResponse(BaseData<TaskCenterInfo> result) {
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    passLimit = ConfigUtils.parseInt(result.getData().getLimit()) - ConfigUtils.parseInt(result.getData().getTimes());
                    rewardCount = result.getData().getGame_double_count();
                } else {
                    passLimit = 60;
                }
            }

            @Override
            public void onError(int code, String msg) {
                passLimit = 60;
            }
        });

    }

    /**
     * is_switch acts as the master switch for both bubble kinds. When it is 1, status drives
     * rewardEnabled and super_bubble_open drives bubbleEnabled. Non-200 results and errors turn
     * both off, so updateRewardVisibility then shows nothing. cool_time becomes the MSG_CHECK_AD
     * interval.
     */
    private void loadHomeConfig() {
        try {
            ApiService.getInstance().getHomeConfig(new DataCallback<BaseData<HomeConfig>>() {
                @Override
                public void onSuccess(BaseData<HomeConfig> result) {
                    if (result == null || result.getCode() != 200) {
                        rewardEnabled = false;
                        bubbleEnabled = false;
                        return;
                    }

                    HomeConfig data = result.getData();
                    if (data.getIs_switch() == 1) {
                        rewardEnabled = data.getStatus() == 1;
                        bubbleEnabled = data.getSuper_bubble_open() == 1;
                    } else {
                        rewardEnabled = false;
                        bubbleEnabled = false;
                    }

                    intervalSeconds = ConfigUtils.parseInt(data.getCool_time());
                    // Every successful load restarts the one MSG_CHECK_AD, and that message
                    // reposts itself.
                    handler.removeMessages(MSG_CHECK_AD);
                    handler.sendEmptyMessageDelayed(MSG_CHECK_AD, intervalSeconds * 1000);

                }

                @Override
                public void onResponse(BaseData<HomeConfig> result) {
                    // Only a 200 result is handed to the parent handler. Everything else turns
                    // both bubbles off.
                    if (result != null && result.getCode() == 200) {
                        super.onResponse(result);
                    } else {
                        rewardEnabled = false;
                        bubbleEnabled = false;
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    rewardEnabled = false;
                    bubbleEnabled = false;
                }
            });
        } catch (Exception e) {
        }
    }

    private CallBackFunction mCallBack;

    /**
     * Creates the bridge web view lazily, once, with match-parent layout. initWebView adds it to
     * fl_webview after it is configured.
     */
    private BridgeWebView checkWebView() {
        if (web_game == null) {
            web_game = new BridgeWebView(mContext);
            web_game.setDrawingCacheEnabled(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            web_game.setLayoutParams(params);

        }
        return web_game;
    }

    /**
     * 初始化游戏配置
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        final BridgeWebView web = checkWebView();

        WebSettings settings = web.getSettings();

        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);//设置支持缩放
        settings.setBuiltInZoomControls(true);//设置出现缩放工具
        settings.setDisplayZoomControls(false);//不显示webview缩放按钮

        // 缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        // 网页内容初始显示比例
        web.setInitialScale(100);
        settings.setJavaScriptEnabled(true);
        //支持自动加载图片
        settings.setBlockNetworkImage(false);
        // 允许存储
        settings.setDomStorageEnabled(true);  //打开本地缓存提供JS调用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMixedContentMode exists only from Lollipop on, so the call is guarded by version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setTextZoom(100);
        // Pages loaded from file URLs may not read other file URLs or reach other origins, while
        // file and content access for the view itself stays enabled.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);

        web.setWebViewClient(new BridgeWebViewClient(web) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The loading cover view_web goes away 5 s after the page finishes, unless
                // GameStart hides it sooner.
                handler.postDelayed(() -> {
                    view_web.setVisibility(View.GONE);
                }, 5000);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);

            }

            // A failed page load reloads the game URL; a failed sub-resource leaves the page.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame())
                    webView.loadUrl(DialogUtil.getGameUrl());
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Calling cancel on the handler stops any load with a certificate error instead of
                // continuing it.
                sslErrorHandler.cancel();
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                consoleMessage.message();
                return super.onConsoleMessage(consoleMessage);
            }
        });

        web.loadUrl(DialogUtil.getGameUrl());
        // Called by the page when a level ends. While gameEndCount is below passLimit, a pass
        // popup with the points for code "90" is shown. Otherwise the game is answered "1" at
        // once. The callback is kept in mCallBack for callPendingCallback. The current level goes
        // up each time, but the loop total only goes up while the step reward is not waiting, so
        // the total stays on a multiple of step_total until flow 5 clears the wait.
        web.registerHandler("GameEnd", (data, function) -> {
            if (gameEndCount < passLimit) {
                HomeBubbleReward conf = ConfigUtils.getBubbleReward("90");
                PassGamePopup passGamePopup = new PassGamePopup(mContext, conf.getPoint());
                // Inside the lambda, this is the activity, which is handed to
                // HomeActivityListener.
                passGamePopup.setPopupListener(new HomeActivityListener(this));
                showCenterPopup(passGamePopup, false);
            } else {
                function.onCallBack("1");
            }
            mCallBack = function;
            tv_game_level.setText("" + AppPrefs.getInstance().incrementGameCurLevel());
            if (!stepCompleted) {
                AppPrefs.getInstance().incrementGameTotalLevel();
                updateProgressView(true);
            }


        });

        // The page calls this once the game is running. The loading cover is hidden and the call
        // is acknowledged with "1".
        web.registerHandler("GameStart", (data, function) -> {
            view_web.setVisibility(View.GONE);
            function.onCallBack("1");
        });

        // The view is attached only after its settings, clients and handlers are in place.
        fl_webview.addView(web);
    }

    private void dismissDoublePopup() {
        try {
            if (doublePopup != null && doublePopup.isShow()) {
                doublePopup.resetState();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Answers the stored GameEnd callback with "1" so the page can continue, then clears it. A
     * second call finds null and does nothing.
     */
    private void callPendingCallback() {
        try {
            if (mCallBack != null) {
                mCallBack.onCallBack("1");
                mCallBack = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static entry points that take the activity. One starts a reward video for the given flow,
     * the other answers the pending GameEnd callback.
     */
    public static void handlePopupConfirm(GameHomeActivity activity, int flow) {
        activity.requestRewardAd(flow);
    }

    public static void handlePopupClose(GameHomeActivity activity) {
        activity.callPendingCallback();
    }

    /**
     * Asks the page through its "checkGame" handler. The reply is ignored and failures are
     * swallowed.
     */
    private void callCheckGame() {
        try {
            web_game.callHandler("checkGame", "", response -> {
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                web_game.restoreState(savedInstanceState);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtils judges too fast, so one burst cannot open two videos or
        // popups.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_super_rp:
                // The super bubble enters the manager with flow 1 and the code for flow 6, and its
                // reward settles as flow 6. The super task uses flow 6 with the code for flow 7
                // and settles through requestPopupReward.
                openSuperDouble(SuperDoubleManger.EnterState.HOME_BUBBLE_SUPER, 1, 6);
                break;

            case R.id.rl_super_task:
                openSuperDouble(SuperDoubleManger.EnterState.CASH_SUPER_SUPER, 6, 7);
                break;

            case R.id.img_task:
                startActivityForResult(new Intent(mContext, GameTaskPopAct.class), 1001);
                break;

            case R.id.img_redpacket:
                // Follows redPacketState: 1 (cooling down) and 2 (done for today) only show a
                // toast, and 0 plays the flow 4 video.
                if (redPacketState == 1) {
                    ToastUtil.show(mContext, "红包马上准备好!");
                } else if (redPacketState == 2) {
                    ToastUtil.show(mContext, "请明日继续!");
                } else {
                    requestRewardAd(4);
                }
                break;

            case R.id.img_avatar:
                startActivity(new Intent(mContext, ToolsActivity.class));
                break;

            case R.id.img_top_withdraw:
            case R.id.img_withdraw:
                // The popup is passed into handleWithdraw so every outcome of the withdrawal can
                // dismiss it.
                GameWithdrawAllPopup popup = new GameWithdrawAllPopup(mContext);
                popup.setOnPopupListener(new PopupListener() {
                    @Override
                    public void onConfirm() {
                        handleWithdraw(popup);
                    }

                    @Override
                    public void onClose() {

                    }
                });
                showCenterPopup(popup, false);
                break;

            case R.id.img_reward_rp:
                // 泡泡红包
                showBubblePopup();
                break;

            case R.id.rl_game_box:
                Intent intent = new Intent(mContext, WithdrawPopAct.class);
                // Request code 1002 comes back in onActivityResult, where RESULT_OK plays the flow
                // 9 video.
                startActivityForResult(intent, 1002);
                break;

            // 新手引导1
            case R.id.rl_guide:
                // Moves the guide from step 1 to step 2: the step 2 finger starts pulsing, step 2
                // is shown, and step 1 is hidden with its pulse stopped.
                playPulse(img_guide1_finger);
                rl_guide1.setVisibility(View.VISIBLE);
                rl_guide.setVisibility(View.GONE);
                clearAnimationIfAny(img_guide_finger);
                break;

            // 新手引导2
            case R.id.rl_guide1:
                rl_guide1.setVisibility(View.GONE);
                clearAnimationIfAny(img_guide1_finger);
                break;
            case R.id.rl_top_receive:

                // The top red packet needs both an open daily limit and a completed loop. Its
                // popup shows the points for flow 5's code, and confirming plays the flow 5 video.
                if (dailyLimitReached) {
                    ToastUtil.show(mContext, "今日奖励次数已领完，请明日再来~");
                    return;
                }
                if (!stepCompleted) {
                    ToastUtil.show(mContext, "红包进度未达成，请继续闯关~");
                    return;
                }

                HomeBubbleReward conf = ConfigUtils.getBubbleReward(getRewardCode(5));
                GameBubblePopup bubblePopup = new GameBubblePopup(mContext, conf.getPoint());
                bubblePopup.setOnPopupListener(new PopupListener() {
                    @Override
                    public void onConfirm() {
                        requestRewardAd(5);
                    }

                    @Override
                    public void onClose() {

                    }
                });
                showCenterPopup(bubblePopup, true);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Stores the web view state in the bundle, and onRestoreInstanceState or onCreate hand
            // it back. Failures are swallowed.
            web_game.saveState(outState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (web_game != null) {
                // The web view is paused and the page is told through playSound to stop its audio.
                // onResume does the reverse.
                web_game.onPause();
                // 暂停
                playSound(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any ActiveConfig.state other than -1 makes the super double manager show itself
            // again on return to this screen.
            if (ActiveConfig.state != -1) {
                SuperDoubleManger.Companion.getInstance().show();
            }

            if (web_game != null) {
                web_game.onResume();
                // 播放
                playSound(1);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 0 停止 1 播放
     *
     * @param modeSound
     */
    private void playSound(int modeSound) {
        try {
            // Sends the mode as a string ("0" or "1") to the page's "playOrStopSound" handler and
            // ignores the reply.
            web_game.callHandler("playOrStopSound", modeSound + "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            web_game.restoreState(savedInstanceState);
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        // All cleanup shares one try, so a step that throws skips the ones after it. The timer is
        // cancelled so onFinish cannot reload after teardown, and the handler's messages and the
        // endless animations are stopped so none of them keeps the screen alive.
        try {
            // Runs first, so no queued tick, check or refresh can touch views after they are
            // released.
            handler.removeCallbacksAndMessages(null);
            cancelBoxAnimations();
            unregisterReceiver(mReceiver);

            dismissLoading();
            if (redPacketTimer != null) {
                redPacketTimer.cancel();
                redPacketTimer = null;
            }
            clearAnimation(img_sp_bg);
            clearAnimation(img_sp_bg_task);
            // The methods that start looping animators store them on their views with setTag. Each
            // view here is passed to ViewAnimUtil.stopAnimation.
            for (View view : new View[]{img_rp_left, img_top_rp_text, img_bottom_rp, img_reward_rp, rl_super_rp, rl_super_task, img_guide_finger, img_guide1_finger}) {
                clearAnimation(view);
            }

            if (web_game != null) {
                web_game.destroy();
            }

            // The web view is destroyed before it is detached from fl_webview and the field is
            // cleared, so later calls that guard on web_game being null skip it.
            fl_webview.removeAllViews();
            web_game = null;

        } catch (Exception e) {
        }
        super.onDestroy();
    }

    // --------------------- 广告 ---------------------

    private LoadingPopupView dialog;

    /**
     * One loading popup is created lazily and reused. Every settlement path calls dismissLoading
     * to hide it again.
     */
    private void showLoading() {
        try {
            if (dialog == null) {
                dialog = new XPopup.Builder(mContext).asLoading();
            }
            dialog.show();
        } catch (Exception e) {
        }
    }

    private void dismissLoading() {
        try {
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    // ---------- Super 超级变现

    private void showSuperDouble() {
        // Attaches the super double manager to this screen and settles its rewards by the
        // manager's state. State 1 settles as flow 6 (super bubble). State 2 submits code "99" and
        // then retries the withdrawal. State 6 settles the super task with flow 7's code. Other
        // states are ignored. Returning null satisfies the listener's return type.
        try {
            SuperDoubleManger sMgr = SuperDoubleManger.Companion.getInstance().attachHome(this);
            if (sMgr != null) {
                sMgr.setOnRewardListener((taskToken, oaid) -> {
                    int superState = sMgr.getState();
                    switch (superState) {
                        case 1:
                            handleRewardResult(taskToken, oaid, true, getRewardCode(6), false, 6);
                            break;
                        case 2:
                            showLoading();
                            submitBubbleReward(taskToken, oaid);
                            break;
                        case 6:
                            requestPopupReward(taskToken, oaid, getRewardCode(7));
                            break;
                    }
                    return null;
                });
                sMgr.show();
            }
        } catch (Exception e) {
        }
    }

    private void startSuperCashDouble(int totalTimes, int limitTimes) {
        // Entered after a withdrawal is refused with task_type 2. It is given the counts from
        // handleWithdraw, and each reward submits code "99" and retries the withdrawal.
        SuperDoubleManger sMgr = SuperDoubleManger.Companion.getInstance().enterCash(mContext, SuperDoubleManger.EnterState.CASH_ALL_SUPER, "99", totalTimes, limitTimes);
        sMgr.setFlow(7);
        sMgr.setOnRewardListener((taskToken, oaid) -> {
            showLoading();
            submitBubbleReward(taskToken, oaid);
            return null;
        });
    }

    // 超级泡泡/超级任务入口
    private void openSuperDouble(SuperDoubleManger.EnterState state, int flow, int codeFlow) {
        SuperDoubleManger sMgr = SuperDoubleManger.Companion.getInstance().enter(this, state, getRewardCode(codeFlow));
        sMgr.setFlow(flow);
        sMgr.setOnRewardListener((taskToken, oaid) -> {
            if (codeFlow == 6) {
                handleRewardResult(taskToken, oaid, true, getRewardCode(codeFlow), false, codeFlow);
            } else {
                requestPopupReward(taskToken, oaid, getRewardCode(codeFlow));
            }
            return null;
        });
    }

    /**
     * Settles a "99" reward. A success retries handleWithdraw with no popup to dismiss. The
     * loading popup shown by the caller is dismissed on every path, and a refused result shows the
     * server's message.
     */
    private void submitBubbleReward(String taskToken, String oaid) {
        ApiService.getInstance().submitAdReward(taskToken, oaid, "99", "", new DataCallback<BaseData<HomeBubbleReward>>() {
            @Override
            public void onSuccess(BaseData<HomeBubbleReward> result) {
                dismissLoading();
                if (result == null || result.getCode() != 200) {
                    return;
                }
                handleWithdraw(null);
            }

            @Override
            public void onResponse(BaseData<HomeBubbleReward> result) {
                if (result == null) {
                    dismissLoading();
                    return;
                }
                if (result.isStatus() && result.getCode() == 200) {
                    onSuccess(result);
                } else {
                    dismissLoading();
                    ToastUtil.show(mContext, result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Below 30000 balance points, it offers a flow 9 video instead of withdrawing. balancePoint
     * comes from the last wallet refresh. Otherwise it calls withdrawAll. A success shows the
     * success popup, and a refusal with task_type 2 opens the super cash flow. Example: times 10
     * and need_times 4 call startSuperCashDouble(6, 10). Each response ends with refreshWallet.
     */
    private void handleWithdraw(GameWithdrawAllPopup gameWithdrawAllPopup) {
        try {
            if (balancePoint < 30000) {
                DialogUtil.showNormalPopup(mContext, "余额不足0.3元", "观看视频即可获得更多元宝哦", "立即赚钱", "知道了", new PopupListener() {
                    @Override
                    public void onConfirm() {
                        requestRewardAd(9);
                        if (gameWithdrawAllPopup != null) {
                            gameWithdrawAllPopup.dismiss();
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
                return;
            }
        } catch (Exception e) {
        }

        showLoading();
        ApiService.getInstance().withdrawAll(new DataCallback<BaseData<WithdrawData>>() {
            @Override
            public void onResponse(BaseData<WithdrawData> result) {
                dismissLoading();
                if (result.isStatus()) {
                    StatisticsLogger.getInstance().onEvent("My_tixian_succeed");
                    GameWithdrawSuccessPopup successPopup = new GameWithdrawSuccessPopup(mContext, DialogUtil.getBalance());
                    DialogUtil.showPopup(mContext, successPopup, false);
                    if (gameWithdrawAllPopup != null) {
                        gameWithdrawAllPopup.dismiss();
                    }
                } else {
                    if (result.getData() != null && result.getData().getTask_type() == 2) {
                        int totalTimes = result.getData().getTimes();
                        int limitTimes = result.getData().getNeed_times();
                        startSuperCashDouble(totalTimes - limitTimes, totalTimes);
                        if (gameWithdrawAllPopup != null) {
                            gameWithdrawAllPopup.dismiss();
                        }
                    } else {
                        ToastUtil.show(mContext, result.getMessage());
                        if (gameWithdrawAllPopup != null) {
                            gameWithdrawAllPopup.dismiss();
                        }
                    }
                }
                refreshWallet();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                ToastUtil.show(mContext, "提现失败，请重新尝试！");
            }
        });
    }

    /**
     * Maps a flow number to the reward code sent with its video and settlement. Flows without a
     * case, such as 0, get the default "13". Flow 8 uses the server-supplied randomRedPackCode.
     */
    private String getRewardCode(int flow) {
        String rewardCode = "13";
        switch (flow) {
            case 1:
                rewardCode = "90";
                break;
            case 2:
                rewardCode = "91";
                break;
            case 3:
                rewardCode = "13";
                break;
            case 4:
                rewardCode = "48";
                break;
            case 5:
                rewardCode = "92";
                break;
            case 6:
                rewardCode = "44";
                break;
            case 7:
                rewardCode = "40";
                break;
            case 8:
                rewardCode = randomRedPackCode;
                break;
            case 9:
                rewardCode = "93";
                break;
        }

        return rewardCode;
    }

    /**
     * Settles super task style rewards by code. A success hides the super task view, stops its
     * spinning background and shows the normal reward popup with flow 0. onResponse dismisses the
     * loading popup before handing a 200 result on, and other results show the server message.
     */
    private void requestPopupReward(String taskToken, String oaid, String rewardType) {
        showLoading();
        ApiService.getInstance().submitAdReward(taskToken, oaid, rewardType, "", new DataCallback<BaseData<HomeBubbleReward>>() {
            @Override
            public void onSuccess(BaseData<HomeBubbleReward> result) {
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    // 领取成功后隐藏对应view
                    hideViewNow(rl_super_task);
                    clearAnimation(img_sp_bg_task);

                    showNormalRewardPopup(result.getData().getPoint(), 0);
                }
            }

            @Override
            public void onResponse(BaseData<HomeBubbleReward> result) {
                dismissLoading();
                if (result == null) {
                    return;
                }
                if (result.isStatus() && result.getCode() == 200) {
                    onSuccess(result);
                } else {
                    ToastUtil.show(mContext, result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Plays a rewarded video for a flow. Only flow 3 marks the settlement as a UI flow, and only
     * flow 2 marks it as a double-popup follow-up. Whether the video rewards or fails, flow 1
     * answers the pending GameEnd callback and the other flows call checkGame, so the page is
     * never left waiting.
     */
    private void requestRewardAd(int flow) {
        AdManager.getInstance().showRewardVideo(this, "", getRewardCode(flow), new AdCallback() {
            @Override
            public void onReward(String taskToken, String oaid) {
                handleRewardResult(taskToken, oaid, (flow == 3), getRewardCode(flow), (flow == 2), flow);

                ConfigUtils.recordAdReward(getRewardCode(flow));

                if (flow == 1) {
                    callPendingCallback();
                } else {
                    callCheckGame();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                if (flow == 1) {
                    callPendingCallback();
                } else {
                    callCheckGame();
                }
            }

            @Override
            public void onAdClick() {

            }

        });
    }

    /**
     * isBack sets both back-press and outside-tap dismissal together.
     */
    private void showCenterPopup(CenterPopupView popupView, boolean isBack) {
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(isBack)
                .dismissOnTouchOutside(isBack)
                .asCustom(popupView)
                .show();
    }

    /**
     * Submits a video reward and branches by flow on success. Flows 3, 4, 5, 8 and 9 open the
     * double popup when ShuaApplication.doubleTimes is positive and the normal popup otherwise.
     * Flow 1 always opens the double popup and flow 6 always opens the normal popup. On a refused
     * result, flow 2 resets the double popup and flow 1 resumes the game before the toast.
     */
    public void handleRewardResult(String taskToken, String oaid, boolean isUiFlow, String rewardCode, boolean isDoublePopup, int flow) {

        showLoading();
        ApiService.getInstance().submitVideoReward(taskToken, oaid, rewardCode, isUiFlow, new DataCallback<BaseData<HomeBubbleReward>>() {
            @Override
            public void onResponse(BaseData<HomeBubbleReward> result) {
                dismissLoading();
                if (result == null) {
                    return;
                }
                if (result.isStatus() && result.getCode() == 200) {
                    onSuccess(result);
                } else {
                    if (isDoublePopup) {
                        dismissDoublePopup();
                    } else if (flow == 1) {
                        callPendingCallback();
                    }
                    ToastUtil.show(mContext, result.getMessage());
                }
            }

            @Override
            public void onSuccess(BaseData<HomeBubbleReward> result) {
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    boolean isPointNormal = true;

                    if (flow == 1) {
                        // 闯关1倍
                        showDoublePopup(ConfigUtils.parseInt(result.getData().getPoint()), rewardCount, flow);
                        // Counts toward passLimit, so GameEnd stops offering the pass popup once
                        // enough settlements have been made.
                        gameEndCount++;
                        isPointNormal = false;

                    } else if (flow == 3) {
                        // 首页气泡1倍
                        hideViewNow(img_reward_rp);
                        handler.removeMessages(MSG_CHECK_AD);
                        // Restarts the bubble check and schedules the super task check at one and
                        // a half intervals. Example: an interval of 15 gives checks at 15 s and 22
                        // s, since 15 / 2 is 7 in integer division.
                        handler.sendEmptyMessageDelayed(MSG_CHECK_AD, intervalSeconds * 1000);

                        handler.sendEmptyMessageDelayed(MSG_SUPER_CHECK, (intervalSeconds + (intervalSeconds / 2)) * 1000);

                        if (ShuaApplication.doubleTimes > 0) {
                            showDoublePopup(ConfigUtils.parseInt(result.getData().getPoint()), ShuaApplication.doubleTimes, flow);
                            isPointNormal = false;
                        }

                        // The reload may change intervalSeconds and, when it succeeds, replaces
                        // the MSG_CHECK_AD posted just above.
                        loadHomeConfig();

                    } else if (flow == 4) {
                        // 底部任务1倍
                        if (ShuaApplication.doubleTimes > 0) {
                            showDoublePopup(ConfigUtils.parseInt(result.getData().getPoint()), ShuaApplication.doubleTimes, flow);
                            isPointNormal = false;
                        }

                        loadTaskCenter();

                    } else if (flow == 5) {
                        // 领取红包1倍
                        stepCompleted = false;
                        AppPrefs.getInstance().setGameLevelWaitReward(false);
                        topConfig.setTimes(topConfig.getTimes() + 1);
                        if (topConfig.getTimes() == topConfig.getLimit()) {
                            loadGameTopConfig();
                        } else {
                            updateProgressView(false);
                        }

                        if (ShuaApplication.doubleTimes > 0) {
                            showDoublePopup(ConfigUtils.parseInt(result.getData().getPoint()), ShuaApplication.doubleTimes, flow);
                            isPointNormal = false;
                        }


                    } else if (flow == 6) {
                        // 首页超级气泡1倍
                        hideViewNow(rl_super_rp);
                        // Only the super bubble's spinning background needs stopping. hideViewNow
                        // has already stopped the container's own scale animation.
                        clearAnimation(img_sp_bg);

                        handler.removeMessages(MSG_CHECK_AD);
                        handler.sendEmptyMessageDelayed(MSG_CHECK_AD, intervalSeconds * 1000);
                        handler.sendEmptyMessageDelayed(MSG_SUPER_CHECK, (intervalSeconds + (intervalSeconds / 2)) * 1000);

                        loadHomeConfig();

                    } else if (flow == 9) {
                        // 提现任务
                        if (ShuaApplication.doubleTimes > 0) {
                            showDoublePopup(ConfigUtils.parseInt(result.getData().getPoint()), ShuaApplication.doubleTimes, flow);
                            isPointNormal = false;
                        }
                    } else if (flow == 8) {
                        // 随机红包
                        grp_view.setVisibility(View.GONE);
                        // The view stays hidden until the reward popup closes, which posts
                        // MSG_TASK_REFRESH after refreshIntervalSeconds.
                        redpackCount--;
                        if (ShuaApplication.doubleTimes > 0) {
                            showDoublePopup(ConfigUtils.parseInt(result.getData().getPoint()), ShuaApplication.doubleTimes, flow);
                            isPointNormal = false;
                        }
                    } else {
                        // 普通弹窗1倍
                        if (isDoublePopup) {
                            updateDoublePopupCount(ConfigUtils.parseInt(result.getData().getPoint()));
                            gameEndCount++;
                        }
                        isPointNormal = false;
                    }

                    // Only flows that opened no double popup reach the normal reward popup. Its
                    // dismissal starts the coin fly and wallet refresh.
                    if (!isPointNormal) {
                        return;
                    }

                    showNormalRewardPopup(result.getData().getPoint(), flow);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                // A failed request still answers the pending GameEnd callback for flow 1, so the
                // game continues.
                if (flow == 1) {
                    callPendingCallback();
                }
            }
        });
    }

    //发红包动画
    private void playRedPacketAnimation() {
        // Runs one red packet cycle: both halves rock together for 6 s (1000 ms, repeatCount 5,
        // six runs), then squash vertically for 300 ms. When the set ends, the cycle restarts and
        // a coin burst is fired, so a cycle lasts about 6.3 s. The set is stored on img_rp_left's
        // tag so onDestroy can stop it.
        try {
            // 左侧红包滚动动画
            ObjectAnimator rotationAnimatorLeft = ObjectAnimator.ofFloat(img_rp_left, "rotation", 0f, -15f, 0f);
            rotationAnimatorLeft.setDuration(1000); // 设置旋转动画持续时间
            rotationAnimatorLeft.setRepeatCount(5); // 设置重复次数为5次
            rotationAnimatorLeft.setInterpolator(new LinearInterpolator());

            ObjectAnimator rotationAnimatorRight = ObjectAnimator.ofFloat(img_rp_right, "rotation", 0f, 15f, 0f);
            rotationAnimatorRight.setDuration(1000); // 设置旋转动画持续时间
            rotationAnimatorRight.setRepeatCount(5); // 设置重复次数为5次
            rotationAnimatorRight.setInterpolator(new LinearInterpolator());

            // 合页弹出动画
            ObjectAnimator scaleAnimatorLeft = ObjectAnimator.ofFloat(img_rp_left, "scaleY", 1f, 0.6f, 1f);
            scaleAnimatorLeft.setDuration(300);
            scaleAnimatorLeft.setRepeatCount(0);

            ObjectAnimator scaleAnimatorRight = ObjectAnimator.ofFloat(img_rp_right, "scaleY", 1f, 0.6f, 1f);
            scaleAnimatorRight.setDuration(300);
            scaleAnimatorRight.setRepeatCount(0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(rotationAnimatorLeft).with(rotationAnimatorRight);
            // The squash is scheduled after the left rotation and so starts only when the rocking
            // has finished.
            animatorSet.play(scaleAnimatorLeft).with(scaleAnimatorRight).after(rotationAnimatorLeft);

            animatorSet.start();
            img_rp_left.setTag(animatorSet);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // onDestroy cancels the cycle, and a destroyed screen starts no new one.
                    if (isDestroyed()) return;
                    playRedPacketAnimation();
                    playCoinFlyAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
        }
    }

    //顶部红包文字左右摆动
    private void startTopRpRotation() {
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(img_top_rp_text, "rotation", 0f, 5f, 0f, -5f, 0f);
            animator.setDuration(1000); // 设置动画持续时间
            animator.setRepeatCount(ValueAnimator.INFINITE); // 无限重复
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            img_top_rp_text.setTag(animator);
        } catch (Exception e) {
        }
    }

    /**
     * Spawns five coins (i from 1 to 5) at the right red packet's screen position, offset by +50
     * and -30. They are added with addContentView so they draw above the layout, and each one
     * removes itself when its set ends. img_top_bg2 flashes from transparent to opaque and back
     * over 1 s at the same time.
     */
    private void playCoinFlyAnimation() {
        //原点
        int[] location = new int[2];
        img_rp_right.getLocationOnScreen(location);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(img_top_bg2, "alpha", 0f, 1f, 0f);
        animatorAlpha.setDuration(1000);
        animatorAlpha.setRepeatCount(0);
        animatorAlpha.setInterpolator(new AccelerateInterpolator());
        animatorAlpha.start();

        for (int i = 1; i < 6; i++) {
            final ImageView img_rotate = new ImageView(mContext);
            img_rotate.setImageResource(R.mipmap.ic_game_top_left);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(60, 60);
            params.setMargins(location[0] + 50, location[1] - 30, 0, 0);

            addContentView(img_rotate, params);

            ObjectAnimator rotationAnimator;

            // Half the coins make a quick 90–180° turn; the rest spin until they have faded, so
            // the set ends and removes its coin.
            int randomNum = RandomNumberUtil.randomInt(0, 2);
            if (randomNum == 1) {
                rotationAnimator = ObjectAnimator.ofFloat(img_rotate, "rotation", 0f, RandomNumberUtil.randomInt(90, 180));
                rotationAnimator.setDuration(50);
                rotationAnimator.setRepeatCount(0);
            } else {
                rotationAnimator = ObjectAnimator.ofFloat(img_rotate, "rotation", 0f, 360f);
                rotationAnimator.setDuration(1000);
                rotationAnimator.setRepeatCount(1);
            }

            // The rise target is RandomNumberUtil.randomInt(0, 80) − 100, roughly −100 to −20 px.
            int yPos = RandomNumberUtil.randomInt(0, 80) - 100;

            ObjectAnimator translationAnimatorY = ObjectAnimator.ofFloat(img_rotate, "translationY", 0f, yPos);
            translationAnimatorY.setDuration(500);
            translationAnimatorY.setRepeatCount(0);

            // Coins fan out by index: coin 1 lands near −65 px and coin 5 near +75 px, each with a
            // jitter from randomInt(−20, 20).
            ObjectAnimator translationAnimatorX = ObjectAnimator.ofFloat(img_rotate, "translationX", 0f, i * 35 - 100 + RandomNumberUtil.randomInt(-20, 20));
            translationAnimatorX.setDuration(200);
            translationAnimatorX.setRepeatCount(0);

            ObjectAnimator translationAnimatorY2 = ObjectAnimator.ofFloat(img_rotate, "translationY", yPos, -10f);
            translationAnimatorY2.setDuration(1000);
            translationAnimatorY2.setRepeatCount(0);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(img_rotate, "alpha", 1f, 0f);
            alphaAnimator.setDuration(1000);
            alphaAnimator.setRepeatCount(0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(rotationAnimator, translationAnimatorY, translationAnimatorX);
            // Two phases: the spin, rise and sideways spread start together (rise 500 ms), then
            // the fade and the drop to -10 px run for 1000 ms after the rise. That puts a coin's
            // life at about 1.5 s.
            animatorSet.play(alphaAnimator).with(translationAnimatorY2).after(translationAnimatorY);
            animatorSet.setInterpolator(new LinearInterpolator());

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewGroup parent = (ViewGroup) img_rotate.getParent();
                    parent.removeView(img_rotate);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.start();
        }
    }

    /**
     * 底部红包左右摆动
     */
    private void startScanRotation() {
        // Any animator already on the view is stopped before the infinite sway starts, so repeated
        // calls do not stack animators.
        try {
            stopBottomRpAnimation();
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(img_bottom_rp, "rotation", 0f, 5f, 0f, -5f, 0f);

            rotationAnimator.setDuration(1000);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());

            rotationAnimator.start();
            img_bottom_rp.setTag(rotationAnimator);
        } catch (Exception e) {
        }
    }

    //底部完成领取之后，停止动画
    private void stopBottomRpAnimation() {
        // Runs once the bottom red packets are finished for the day, after the image switches to
        // its end state.
        try {
            ViewAnimUtil.stopAnimation(img_bottom_rp);
        } catch (Exception e) {
        }
    }


    /**
     * 初始化新人引导动画
     */
    private void showGuideAnimation() {
        // Shows the first guide step one second later, at most once: the prefs flag is cleared
        // when it appears. It is posted on a new Handler rather than the field.
        try {
            if (AppPrefs.getInstance().isShowGuideStep()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_guide.setVisibility(View.VISIBLE);
                        playPulse(img_guide_finger);

                        AppPrefs.getInstance().setShowGuideStep(false);
                    }
                }, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, so surrounding views do not move when a bubble or
     * super entry is hidden.
     */
    private void hideViewNow(View view) {
        try {
            ViewAnimUtil.stopAnimation(view);
            view.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    private void clearAnimation(View view) {
        try {
            ViewAnimUtil.stopAnimation(view);
        } catch (Exception e) {
        }
    }

    private void clearAnimationIfAny(View view) {
        try {
            ViewAnimUtil.stopAnimation(view);
        } catch (Exception e) {
        }
    }

    // 开启缩放动画
    private void playScaleIn(View view) {
        // Grows the view from zero to full size over 3 s, and repeatCount 1 makes the grow run
        // twice. The infinite 1 to 0.8 to 1 pulse is scheduled 3000 ms after the set starts. The
        // set goes on the view's tag for later stopping, and the view is made visible last.
        try {
            // 缩放动画
            ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
            long animDuration = 3000;
            scaleAnimX.setDuration(animDuration); // 设置动画持续时间
            scaleAnimX.setRepeatCount(1); // 设置重复次数为1次

            ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
            scaleAnimY.setDuration(animDuration); // 设置动画持续时间
            scaleAnimY.setRepeatCount(1); // 设置重复次数为1次

            ObjectAnimator pulseAnimX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
            pulseAnimX.setDuration(3000); // 设置动画持续时间
            pulseAnimX.setRepeatCount(ValueAnimator.INFINITE); // 无限重复

            ObjectAnimator pulseAnimY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
            pulseAnimY.setDuration(3000); // 设置动画持续时间
            pulseAnimY.setRepeatCount(ValueAnimator.INFINITE); // 无限重复

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleAnimX, scaleAnimY);

            animatorSet.play(pulseAnimX).with(pulseAnimY).after(3000);
            animatorSet.start();
            view.setTag(animatorSet);

            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    //展示抖动泡泡
    private void showBubblePopup() {
        // The popup shows the points configured for flow 3's code, and confirming plays the flow 3
        // video, which hides the bubble on success.
        HomeBubbleReward conf = ConfigUtils.getBubbleReward(getRewardCode(3));
        GameBubblePopup gameBubblePopup = new GameBubblePopup(mContext, conf.getPoint());
        gameBubblePopup.setOnPopupListener(new PopupListener() {
            @Override
            public void onConfirm() {
                requestRewardAd(3);
            }

            @Override
            public void onClose() {

            }
        });
        showCenterPopup(gameBubblePopup, true);
    }

    //RV 滚动奖励
    private void initRewardScroll() {
        // Fills the horizontal ticker with 30 entries built from RandomUtil. The looping layout
        // manager lets it scroll without end, and PagerSnapHelper settles it on one item at a
        // time.
        try {
            List<GameRewardInfo> scrollList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                scrollList.add(new GameRewardInfo(RandomUtil.randomMaskedName(), RandomUtil.randomAmount(), RandomUtil.randomAvatar()));
            }

            adapterScrollReward = new ScrollRewardAdapter(scrollList);
            rvScrollReward.setAutoRun(true);
            rvScrollReward.setLayoutManager(new LooperLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // 初始化一个SnapHelper,并让其和RecyclerView进行绑定
            SnapHelper mSnapHelper = new PagerSnapHelper();
            mSnapHelper.attachToRecyclerView(rvScrollReward);

            rvScrollReward.setAdapter(adapterScrollReward);
            rvScrollReward.startScroll();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing while the master switch is off. Each call records a bubble show and bumps the
     * app counter, even when the bubble is already visible. The scale-in runs only on a hidden
     * view, so repeated checks do not restart a bubble that is already shown.
     */
    private void updateRewardVisibility(boolean isShow) {
        if (!rewardEnabled) {
            return;
        }

        ConfigUtils.recordBubbleShow();
        ShuaApplication.bubbleShowCount++;

        if (isShow) {
            if (rl_super_rp.getVisibility() != View.VISIBLE) {
                playScaleIn(rl_super_rp);
                startRotation(img_sp_bg);
            }
        } else {
            if (img_reward_rp.getVisibility() != View.VISIBLE) {
                playScaleIn(img_reward_rp);
            }
        }
    }

    /**
     * 普通奖励弹窗
     *
     * @param point
     * @param flow
     */
    private void showNormalRewardPopup(String point, int flow) {
        // Not dismissable by back or outside tap. Closing it starts the coin fly and wallet
        // refresh, and for flow 8 it also schedules the random red packet's return after
        // refreshIntervalSeconds.
        GameNormalRewardPopup normalPopup = new GameNormalRewardPopup(mContext, point);
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        handler.sendEmptyMessage(MSG_GOLD_FLY);
                        if (flow == 8) {
                            handler.sendEmptyMessageDelayed(MSG_TASK_REFRESH, refreshIntervalSeconds * 1000);
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onCreated() {

                    }
                })
                .asCustom(normalPopup)
                .show();
    }

    /**
     * 双倍奖励弹窗
     *
     * @param point
     * @param times
     * @param flow
     */
    private void showDoublePopup(int point, int times, int flow) {
        // Replaces any double popup still showing. Confirming plays the flow 2 video, whose
        // settlement updates this popup through updateDoublePopupCount. Closing starts the coin
        // fly and, for flow 8, the random red packet's return.
        try {
            if (doublePopup != null && doublePopup.isShow()) {
                doublePopup.dismiss();
                doublePopup = null;
            }
            doublePopup = new GameDoublePopup(mContext, point, times);
            doublePopup.setOnPopupListener(new PopupListener() {
                @Override
                public void onConfirm() {
                    requestRewardAd(2);
                }

                @Override
                public void onClose() {
                    handler.sendEmptyMessage(MSG_GOLD_FLY);
                    if (flow == 8) {
                        handler.sendEmptyMessageDelayed(MSG_TASK_REFRESH, refreshIntervalSeconds * 1000);
                    }
                }
            });
            showCenterPopup(doublePopup, false);
        } catch (Exception e) {
        }
    }

    /**
     * 底部红包倒计时显示
     *
     * @param seconds
     */
    private void updateCountdown(int seconds) {
        // Reuses the bottom digit images. Under 60 s it shows seconds with an "s" symbol;
        // otherwise it shows minutes and seconds around a colon. Example: 754 s shows 12:34. With
        // one-digit seconds the third image shows 0. Minutes above 99 leave the first image
        // unchanged.
        try {
            if (seconds < 60) {
                img_num1.setVisibility(View.VISIBLE);
                img_num2.setVisibility(View.VISIBLE);
                img_num3.setVisibility(View.GONE);
                img_num4.setVisibility(View.GONE);

                // Two-digit seconds use img_num1 and img_num2. One-digit seconds hide img_num1, so
                // the single digit sits next to the "s" symbol.
                if (seconds > 9) {
                    int t_tens = seconds / 10;
                    setNumberImage(t_tens, img_num1);

                    int t_units = seconds % 10;
                    setNumberImage(t_units, img_num2);
                } else {
                    img_num1.setVisibility(View.GONE);

                    img_num2.setVisibility(View.VISIBLE);
                    setNumberImage(seconds, img_num2);
                }

                // s
                img_symbol.setImageResource(R.mipmap.ic_game_text_s);

            } else {
                // 2个数字:冒号:2个数字
                img_num1.setVisibility(View.VISIBLE);
                img_num2.setVisibility(View.VISIBLE);
                img_num3.setVisibility(View.VISIBLE);
                img_num4.setVisibility(View.VISIBLE);
                img_symbol.setImageResource(R.mipmap.ic_game_text_colon);

                int t_minutes = seconds / 60;
                if (t_minutes > 9) {
                    int t_high = t_minutes / 10;
                    setNumberImage(t_high, img_num1);

                    int t_units = t_minutes % 10;
                    setNumberImage(t_units, img_num2);
                } else {
                    setNumberImage(0, img_num1);
                    setNumberImage(t_minutes, img_num2);
                }

                // Keeps only the seconds part for img_num3 and img_num4 once the minutes are
                // drawn.
                seconds = seconds % 60;     //mod表示余数，再次取数

                if (seconds > 9) {
                    int t_units = seconds / 10;
                    setNumberImage(t_units, img_num3);

                    t_units = seconds % 10;
                    setNumberImage(t_units, img_num4);
                } else {
                    setNumberImage(0, img_num3);
                    img_num4.setVisibility(View.VISIBLE);
                    setNumberImage(seconds, img_num4);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the digit image for 0 to 9. Any other value has no case and leaves the view's current
     * image in place.
     */
    private void setNumberImage(int number, ImageView imageView) {
        switch (number) {
            case 0:
                imageView.setImageResource(R.mipmap.ic_game_text0);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.ic_game_text1);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.ic_game_text2);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.ic_game_text3);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.ic_game_text4);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.ic_game_text5);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.ic_game_text6);
                break;
            case 7:
                imageView.setImageResource(R.mipmap.ic_game_text7);
                break;
            case 8:
                imageView.setImageResource(R.mipmap.ic_game_text8);
                break;
            case 9:
                imageView.setImageResource(R.mipmap.ic_game_text9);
                break;
        }
    }

    /**
     * 新手基础任务，飞金币到余额
     */
    private void playFlyAnimation(View view1, View view2, int resId) {
        // Flies one small 40-size image from view1 to view2 over 300 ms. MSG_GOLD_FLY calls it
        // once per tick.
        new AnimManager.Builder()
                .with(this)
                .module(AnimManager.AnimModule.SMALL)
                .startView(view1)
                .endView(view2)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void onAnimEnd(AnimManager animManager) {
                    }

                    @Override
                    public void onAnimStart(AnimManager animManager) {
                    }
                })
                .imageRes(resId)
                .size(40)
                .duration(300L)
                .build()
                .start();
    }

    /**
     * Pulses the view between 1 and 1.1 scale without end. The set's 1000 ms duration applies to
     * both child animators, and the set goes on the view's tag.
     */
    private void playPulse(View view) {
        try {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE); // 设置重复

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
            scaleY.setRepeatCount(ValueAnimator.INFINITE); // 无限重复

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(1000); // 设置总动画时长
            animatorSet.playTogether(scaleX, scaleY);

            animatorSet.start();
            view.setTag(animatorSet);
        } catch (Exception e) {
        }
    }

    // 提现实名认证
    private void submitRealNameAuth(String realName, String idCard, CenterPopupView popupView) {
        // Code 200 runs handleLoginIntent and dismisses the popup. Code 400 shows the server's
        // message, and any other code or a null result shows a fixed failure toast. Errors toast
        // the message passed in.
        ApiService.getInstance().submitRealNameAuth(realName, idCard, new DataCallback<BaseData<String>>() {
            @Override
            public void onResponse(BaseData<String> result) {
                if (result != null) {
                    switch (result.getCode()) {
                        case 200:
                            handleLoginIntent();
                            popupView.dismiss();
                            ToastUtil.show(mContext, "实名认证成功~");
                            break;
                        case 400:
                            ToastUtil.show(mContext, result.getMessage());
                            break;
                        default:
                            ToastUtil.show(mContext, "实名认证失败，请核对身份信息后再次提交!");
                            break;
                    }
                } else {
                    ToastUtil.show(mContext, "实名认证失败，请核对身份信息后再次提交!");
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    //滚动图片
    private void startRotation(View view) {
        // One full turn every 5 s without end. The animator goes on the view's tag so
        // clearAnimation can stop it.
        try {
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);

            rotationAnimator.setDuration(5000); // 设置动画持续时间
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置重复

            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.start();
            view.setTag(rotationAnimator);
        } catch (Exception e) {
        }

    }


    //EventBus 事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(final JumpJson jumpJson) {
        // EventBus delivers these events on the main thread. "balance" reloads the wallet.
        // "get_super_config" refreshes data when online, then checks the super task again.
        if (null == jumpJson || TextUtils.isEmpty(jumpJson.getType())) {
            return;
        }

        switch (jumpJson.getType()) {
            case "balance":
                // 刷新余额
                refreshWallet();
                break;

            case "get_super_config":
                try {
                    if (ConnectionUtils.isConnected()) {
                        DataRefresher.getInstance().refresh();
                    }
                    checkBeanTask();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Skips the request without a session token. onResponse marks the wallet as requested and
     * hands 200 results to onSuccess, while 401 restarts at the splash screen. onSuccess stores
     * the wallet and balances. While counting is set, it counts up from animatedValue. Example:
     * 5000 to 5600 ticks through MSG_BALANCE_TICK. Otherwise it shows the balance directly and
     * makes it the new animatedValue.
     */
    private void refreshWallet() {
        if (!AppPrefs.getInstance().hasSessionToken()) {
            return;
        }

        ApiService.getInstance().getWalletInfo(new DataCallback<BaseData<WalletInfo>>() {
            @Override
            public void onSuccess(BaseData<WalletInfo> result) {
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    return;
                }

                ShuaApplication.setWalletInfo(result.getData());
                AppPrefs.getInstance().setNewUser(result.getData().isIs_today_register());

                try {
                    AppPrefs.getInstance().setWalletBalanceRed(result.getData().getCoin_data().getCoin());
                    AppPrefs.getInstance().setWalletBalanceCoin("" + result.getData().getBalance_point());

                    balancePoint = result.getData().getBalance_point();
                    if (counting) {
                        handler.sendEmptyMessage(MSG_BALANCE_TICK);
                    } else {
                        tv_balance.setText("" + result.getData().getBalance_point());
                        animatedValue = result.getData().getBalance_point();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onResponse(BaseData<WalletInfo> result) {
                ShuaApplication.walletRequested = true;

                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    onSuccess(result);
                } else if (result != null && result.getCode() == 401) {
                    DialogUtil.restartToSplash(GameHomeActivity.this);
                }
            }
        });
    }

    private void registerPackageReceiver() {
        // 注册多个广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);

        // Package broadcasts carry a package: data URI, so the filter needs this scheme to match
        // them.
        filter.addDataScheme("package");
        registerReceiver(mReceiver, filter);
    }

    /**
     * Starts two infinite loops: img_withdraw_bg turns once every 5 s and img_box swells to 1.1 in
     * height over 2 s. Earlier animators are cancelled first.
     */
    private void startBoxAnimations() {
        try {
            cancelBoxAnimations();
            mWithdrawBgAnimator = ObjectAnimator.ofFloat(img_withdraw_bg, "rotation", 0f, 360f);
            mWithdrawBgAnimator.setDuration(5000);
            mWithdrawBgAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mWithdrawBgAnimator.setInterpolator(new LinearInterpolator());
            mWithdrawBgAnimator.start();

            mBoxAnimator = ObjectAnimator.ofFloat(img_box, "scaleY", 1f, 1.1f, 1f);
            mBoxAnimator.setDuration(2000);
            mBoxAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mBoxAnimator.setInterpolator(new LinearInterpolator());
            mBoxAnimator.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtils.setStatusBar(this, true, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The super task shows only for bean_type 1. It appears when not finished for today (status
     * other than 4) and with no cool-down left. Status 4 turns it off. While it is cooling down,
     * superEnabled stays true, so a later MSG_SUPER_CHECK asks again. Errors leave superEnabled
     * unchanged.
     */
    private void checkBeanTask() {
        ApiService.getInstance().getSuperBeanTask(new DataCallback<BaseData<TaskCenterInfo>>() {
            @Override
            public void onResponse(BaseData<TaskCenterInfo> result) {
                if (result == null || result.getCode() != 200 || result.getData() == null
                        || result.getData().getBean_type() != 1) {
                    // 默认不显示
                    superEnabled = false;
                    return;
                }

                superEnabled = true;
                if (result.getData().getStatus() != 4 && result.getData().getCool_time() <= 0) {
                    playScaleIn(rl_super_task);
                    startRotation(img_sp_bg_task);
                } else if (result.getData().getStatus() == 4) {
                    superEnabled = false;
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Status 4 or any failure hides the random red packet. Otherwise it stores the interval, the
     * reward code and the remaining count, then schedules MSG_TASK_REFRESH. Example: limit 5,
     * times 2 and cool_time 30 show the packet after 30 s with 3 left.
     */
    private void loadTaskStatus() {
        ApiService.getInstance().getRandomRedPacketInfo(new DataCallback<BaseData<TaskCenterInfo>>() {
            @Override
            public void onResponse(BaseData<TaskCenterInfo> result) {
                if (result == null || result.getCode() != 200 || result.getData() == null || result.getData().getStatus() == 4) {
                    grp_view.setVisibility(View.GONE);
                    return;
                }

                refreshIntervalSeconds = result.getData().getCool_time();
                if (!TextUtils.isEmpty(result.getData().getAdvert_position())) {
                    randomRedPackCode = result.getData().getAdvert_position();
                }
                redpackCount = ConfigUtils.parseInt(result.getData().getLimit()) - ConfigUtils.parseInt(result.getData().getTimes());

                handler.sendEmptyMessageDelayed(MSG_TASK_REFRESH, refreshIntervalSeconds * 1000);
            }

            @Override
            public void onError(int code, String msg) {
                grp_view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 1001 comes from the task page, whose "reward_coin" extra goes into the
            // double popup when ShuaApplication.doubleTimes is positive and into the normal popup
            // otherwise. Flow 0 keeps both popups from scheduling the random red packet. A null
            // Intent shows nothing.
            if (requestCode == 1001) {  // 底部任务中心
                if (null == data) {
                    return;
                }
                if (ShuaApplication.doubleTimes > 0) {
                    showDoublePopup(ConfigUtils.parseInt(data.getStringExtra("reward_coin")), ShuaApplication.doubleTimes, 0);
                } else {
                    showNormalRewardPopup(data.getStringExtra("reward_coin"), 0);
                }
            } else if (requestCode == 1002 && resultCode == RESULT_OK) {
                requestRewardAd(9);
            }
        } catch (Exception e) {
        }
    }
}
