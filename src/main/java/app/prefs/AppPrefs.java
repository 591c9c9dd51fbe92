/*
 * Wraps one private SharedPreferences file, opened through the application context, as a lazily
 * created singleton that other code reads and writes through typed getters and setters. Most
 * members pair a key constant with a get/set pair that supplies a default when the key is absent.
 * Some groups build the key at call time by appending the stored user id, the current date as
 * formatted by DateUtil, or both, so values are kept apart per account or per date. Lists and
 * config objects are stored as JSON text through Gson or GsonUtils. The login method stores tokens
 * and ids, requests the user profile and opens the home screen. The logout paths clear session
 * state in both the prefs and the static fields on ShuaApplication, and may return to the splash
 * screen.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.DateUtil;
import app.util.ToastUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.bean.ActiveConfigInfo;
import com.solsavex.gzkc.bean.ConfigInfo;
import com.solsavex.gzkc.bean.LoginBean;
import com.solsavex.gzkc.bean.LuckyItemInfo;
import com.solsavex.gzkc.bean.Me;
import com.solsavex.gzkc.bean.SuperDouble;
import com.solsavex.gzkc.bean.SuperDoubleBean;
import com.solsavex.gzkc.bean.advert.AdvertConfigBean;
import com.solsavex.gzkc.bean.advert.FloatConfig;
import com.solsavex.gzkc.gameui.GameHomeActivity;
import com.solsavex.gzkc.gameui.GameSplashActivity;

import java.util.Date;
import java.util.List;

/**
 * Every write here goes through edit().apply(), which updates the in-memory map at once and writes
 * to disk later. A read straight after a setter therefore already sees the new value, but a
 * process kill just after the call may lose it. The constants are only key names, and several are
 * joined with other strings before use, so renaming one leaves values saved under the old name
 * unreachable.
 */
public class AppPrefs {
    /**
     * Assigned once in the constructor and shared by every method. Being public, other code can
     * read or edit the same file directly, in which case the defaults supplied by the getters here
     * do not apply.
     */
    public SharedPreferences prefs;
    /**
     * Written by clearLoginState with the user id current at logout, and compared inside login's
     * profile callback to decide whether the guide flags are reset for a different account.
     */
    public static final String KEY_LAST_USER_ID = "last_user_id";
    public static final String KEY_USER_AVATAR = "user_avatar";
    public static final String KEY_WEBCHAT_NAME = "webchat_name";
    public static final String KEY_WECHAT_OPEN_ID = "wechat_open_id";
    public static final String KEY_IS_NEW_USER = "is_new_user";
    /**
     * Used only as a prefix: isGoldGuide and setGoldGuide append the current user id, so each
     * account has its own entry.
     */
    public static final String KEY_IS_GOLD_GUIDE = "is_gold_guide";
    public static final String KEY_IS_AD_OPEN = "is_ad_open";
    public static final String KEY_IS_AD_NEW_OPEN = "is_ad_new_open";
    public static final String KEY_IS_AD_OLD_OPEN = "is_ad_old_open";
    public static final String KEY_FIRST_AD = "first_ad";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_PHONE = "user_phone";
    /**
     * Holds the combined "token userId" string built in login, not the raw token, and an empty
     * string after clearLoginState.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_AGENT_CODE = "agent_code";
    /**
     * Holds the userId argument passed to login, mirrored into ShuaApplication.accessToken.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_WECHAT_UNIONID = "wechat_unionid";
    /**
     * These four names are prefixes for per-date counters; the saved key is prefix + user id +
     * formatted current date, built by the matching set...Today and get...Today methods.
     */
    public static final String KEY_VOICE_COUNT = "voice_count";
    public static final String KEY_VOICE_LIMIT = "voice_limit";
    public static final String KEY_ADVERT_COUNT = "advert_count";
    public static final String KEY_SUPER_COUNT = "super_count";
    public static final String KEY_VOICE_OPEN = "is_voice_open";
    /**
     * Many keys below are built from the value stored here. During login it first holds the
     * userType number as text, and the profile callback then overwrites it with the login user id.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_IS_FIRST_START = "is_first_start";
    public static final String KEY_IS_HUAWEI_OPEN = "is_huawei_open";
    public static final String KEY_IS_HW_AD_OPEN = "is_hw_ad_open";
    public static final String KEY_IS_OPPO_OPEN = "is_oppo_open";
    public static final String KEY_IS_BXM_OPEN = "is_bxm_open";
    public static final String KEY_IS_GAME_OPEN = "is_game_open";
    public static final String KEY_IS_VIVO_OPEN = "is_vivo_open";
    public static final String KEY_IS_XIAOMI_OPEN = "is_xiaomi_open";
    public static final String KEY_IS_KAIXIN_OPEN = "is_kaixin_open";
    public static final String KEY_IS_LEJUYUN_OPEN = "is_lejuyun_open";
    public static final String KEY_IS_ADMOBILE_OPEN = "is_admobile_open";
    public static final String KEY_IS_BAIDU_OPEN = "is_baidu_open";
    public static final String KEY_IS_TUIA_TAK_OPEN = "is_tuia_tak_open";
    public static final String KEY_IS_YAOQING_OPEN = "is_yaoqing_open";
    public static final String KEY_IS_SHANHU_OPEN = "is_shanhu_open";
    public static final String KEY_IS_MOGU_OPEN = "is_mogu_open";
    public static final String KEY_IS_WAIMAI_OPEN = "is_waimai_open";
    public static final String KEY_CALENDAR_IS_REMIND = "calendar_is_remind";
    public static final String KEY_BACK_TASKS_PUPOP_SUM = "back_tasks_pupop_sum";
    public static final String KEY_BACK_TASKS_PUPOP_DAY = "back_tasks_pupop_day";
    public static final String KEY_NEW_USER_POPUP = "IS_NEWUSER_POPUOP";
    public static final String KEY_BACK_TASKS_TIME = "back_tasks_time";
    public final static String KEY_BACK_TASKS_PUPOP_WHICHDAY = "BACK_TASKS_PUPOP_WHICHDAY";
    public static final String KEY_AUTO_PLAY_GUIDE = "auto_play_guide";
    public static final String KEY_GIFT_BUBBLE_GUIDE = "gift_bubble_guide";
    public static final String KEY_GIFT_SHARE_GUIDE = "gift_share_guide";
    public static final String KEY_GIFT_LIKE_GUIDE = "gift_like_guide";
    public static final String KEY_USER_GIFT_SECOND_CYCLE = "user_gift_second_cycle";
    /**
     * Also only a prefix: the sign flag is saved under this name + user id + formatted date.
     */
    public static final String KEY_TODAY_IS_SIGN = "today_is_sign"; //是否签到
    public static final String KEY_IS_GUIDE_DOUBLE = "is_guide_double";
    public static final String KEY_IS_REMIND_LOCATION = "is_remind_location";  //是否需要输入地址位置
    public static final String KEY_SUPERDOUBLE_INIT_STATUS = "superdouble_init_status"; //超级双倍初始化状态
    public static final String KEY_OPEN_PRE_AD_STATUS = "open_pre_ad_status";//是否提前预加载广告
    public static final String KEY_ALI_SAF_STATUS = "ali_saf_status";//ALiSaaS服务
    public static final String KEY_ALI_SAF_CASH_STATUS = "ali_saf_cash_status";//ALiSaaS秒提
    public static final String KEY_ALI_SAF_REGISTER_STATUS = "ali_saf_register_status";//ALiSaaS注册
    public static final String KEY_ALI_SAF_JIHUO_STATUS = "ali_saf_jihuo_status";//ALiSaaS激活
    public static final String KEY_VOLC_SAF_CASH_STATUS = "volc_saf_cash_status";//火山引擎秒提
    public static final String KEY_VOLC_SAF_REGISTER_STATUS = "volc_saf_register_status";//火山引擎注册
    public static final String KEY_VOLC_SAF_JIHUO_STATUS = "volc_saf_jihuo_status";//火山引擎激活
    public static final String KEY_CHECK_SUPER_DOUBLE_CLICK_STATUS = "check_super_double_click_status";//狂点点击事件上报是否允许
    public static final String KEY_IS_PROXY = "is_proxy";//是否代理
    public static final String KEY_TP_AD = "TP_AD";//TP监测开关
    public static final String KEY_USER_GIFT_NEW_USER_POINT = "gift_new_user_point";//新用户提现金额初始值
    public static final String KEY_NEW_USER_TP_AD = "new_user_tp_ad";//TP新增用户
    public static final String KEY_OPEN_STAY_INTER_AD = "open_stay_inter_ad";//留存插屏广告开关
    public static final String KEY_SHOW_GUIDE_STEP = "show_guide_step";//引导浮窗的开启
    public static final String KEY_OPEN_SUPER_DOUBLE_PERMISSION_STATUS = "open_super_double_permission_status";//一分钟双倍获取权限提示窗开启状态
    public static final String KEY_FIRST_PERMISSION_DIALOG = "first_permission_dialog";//第一次申请权限的提示框是否弹出
    public static final String KEY_SECOND_PERMISSION_DIALOG = "second_permission_dialog";//第二次申请权限的提示框是否弹出
    public static final String KEY_HOME_LUCKY_ITEM_INFO = "home_lucky_item_info";//首页幸运项配置信息
    public static final String KEY_HOME_TOTIXIAN_GUIDE = "home_totixian_guide";//首页提现引导
    public static final String KEY_IS_TIER_1_CITIES = "is_tier_1_cities";//是否一线城市
    /**
     * 更新标识
     */
    public static final String KEY_UPDATE_NEW_VERSION = "update_new_version";
    public static final String KEY_UPDATE_OLD_VERSION = "update_old_version";
    public static final String KEY_UPDATE_NEED_REPORT = "update_need_report";


    /**
     * Name of the preferences file itself, passed to getSharedPreferences in the constructor, not
     * a key inside it; changing it makes the class start from an empty file.
     */
    public final static String KEY_SP_RX = "sp_rx";
    public final static String KEY_SP_OAID = "sp_oaid";
    public final static String KEY_SP_CN_OAID = "sp_cn_oaid";
    public final static String KEY_SP_OAID_SUBMIT = "sp_oaid_sumit";//oaid是否已提交


    /**
     * KEY_ADVERT_OPEN, KEY_ADVERT_DRAW and KEY_ADVERT_HORIZONTAL each hold a JSON array of
     * AdvertConfigBean written by the matching save method.
     */
    public static final String KEY_ADVERT_OPEN = "advert_open";
    public static final String KEY_ADVERT_DRAW = "advert_draw";
    public static final String KEY_ADVERT_HORIZONTAL = "advert_horizontal";
    public static final String KEY_PAOPAO_TIME = "is_paopao_time";
    public static final String KEY_ADVERT_SHANHU_COUNT = "advert_shanhu_count";//闪狐广告展示计数
    public static final String KEY_ADVERT_SERVER_STATUS = "advert_server_status";/** 广告服务选择 **/
    public static final String KEY_ADVERT_CLIENT_STATUS = "advert_client_status";/** 开屏广告是否请求成功 **/
    public static final String KEY_ADVERT_CLIENT_TIME = "advert_client_time";/** 开屏广告展示时间 **/
    public static final String KEY_ADVERT_REWARD_COMMON = "advert_reward_common";//激励广告配置
    public static final String KEY_ADVERT_INTERS_COMMON = "advert_inters_common";/** 插屏广告间隔 **/
    public static final String KEY_ADVERT_INTERS_AFTER_REWARD = "advert_inters_after_reward";//激励后插屏广告间隔配置
    public static final String KEY_ADVERT_REWARD_BD_COMMON = "advert_reward_bd_common";//百度激励广告的频次配置
    public static final String KEY_ADVERT_RATE = "advert_rate";        //广告刷新频率
    public static final String KEY_BAIDU_REPORT_TYPE = "baidu_report_type";        //百度上报类型
    public static final String KEY_ADVERT_HORIZONTAL_RATE = "horizontal_rate";        //横屏视频广告显示频率
    public static final String KEY_ADVERT_REWARD_SURPLUS_TIMES = "advert_reward_surplus_times";//激励广告剩余次数
    public static final String KEY_ADVERT_LOADING_TIMEOUT = "advert_loading_timeout";        //广告loading超时时间
    public static final String KEY_ADVERT_LIMIT_COUNTDOWN_STATUS = "advert_limit_countdown_status";;//广告读秒
    public static final String KEY_ADVERT_LIMIT_COUNTDOWN_SECOND = "advert_limit_countdown_second";///广告读秒显示时间
    public static final String KEY_AD_SKIP_TIME = "ad_skip_time";//广告跳过倒计时
    public static final String KEY_IS_SHOW_REWARD_AD_FLOATING = "show_reward_ad_floating";//激励视频浮动条
    public static final String KEY_ADVERT_SHANHU_INDEX_OPEN = "advert_shanhu_index_open";//闪狐独立广告位首页
    public static final String KEY_ADVERT_SHANHU_HOME_OPEN = "advert_shanhu_home_open";;//闪狐首页广告
    public static final String KEY_TUIA_HOME_OPEN = "tuia_home_open";//推啊首页打开
    public static final String KEY_IS_NEW_LOCK_VIDEO = "new_lock_video";/***锁定视频样式切换 */
    public static final String KEY_IS_NEW_REWARD = "new_Reward";/***广告浮窗样式切换 */
    /**
     * Backs isNewOrOld and setNewOrOld; login copies the profile's new_or_old value into it after
     * a successful profile request.
     */
    public static final String KEY_AUTO_NEW_PERCENTAGE = "new_or_old";/***新版或旧版 */
    public static final String KEY_IS_NEW_DOUCLICK = "new_douclick";/***狂点系统浮窗样式 */
    public static final String KEY_CLICK_BUBBLE = "clickbubble";/***点击气泡 */
    public static final String KEY_DRAMA_SLIP_COUNT = "drama_slip_count";//短剧上滑触发广告滑动次数
    public static final String KEY_DRAMA_CLICK_COUNT = "drama_click_count";//短剧点击触发广告点击次数
    public static final String KEY_DRAMA_TAB_SWITCH = "drama_tab_switch";//短剧TAB切换
    public static final String KEY_VIDEO_CONTENT_TYPE = "video_content_type";//视频内容类型

    public static final String KEY_WALLET_BALANCE_RED = "wallet_balance_red";//我的钱包红包余额
    public static final String KEY_WALLET_BALANCE_COIN = "wallet_balance_coin";//我的钱包金币余额
    public static final String KEY_LAST_LOCATION = "last_location";

    /**
     * 推广开关
     */
    public static final String KEY_INDEX_OPEN = "index_open";
    public static final String KEY_INDEX_COMMON = "index_common";
    public static final String KEY_INDEX_BUTTLE = "index_buttle";
    public static final String KEY_INDEX_DRAW = "index_draw";
    public static final String KEY_INDEX_NATIVE_COMMON = "index_native_common";/** native广告位控制 **/
    public static final String KEY_INDEX_NATIVE_REWARD = "index_native_reward";/** native广告位控制 **/
    public static final String KEY_INDEX_NATIVE_CASH = "index_native_cash";/** native广告位控制 **/
    public static final String KEY_INDEX_POPUP_HOME = "index_popup_home";/** 回来弹窗开关  **/
    public static final String KEY_INDEX_POPUP_GIFT = "index_popup_gift";/** 回来弹窗开关 **/
    public static final String KEY_INDEX_POPUP_HOT = "index_popup_hot";/** 回来弹窗开关 **/
    public static final String KEY_INDEX_POPUP_GAME = "index_popup_game";/** 回来弹窗开关 **/
    public static final String KEY_INDEX_POPUP_MINE = "index_popup_mine";/** 回来弹窗开关 **/


    //真人认证
    public static final String KEY_SUCCESS_COUNT = "SUCCESS_COUNT";   //真人认证成功的次数
    public static final String KEY_SUCCESS_CORAL1 = "success_coral1";   //第一次真人认证成功
    public static final String KEY_SUCCESS_CORAL2 = "success_coral2";   //第二次真人认证成功
    public static final String KEY_SUCCESS_CORAL3 = "success_coral3";   //第三次真人认证成功
    public static final String KEY_CORAL_TASK_NUM = "coral_task_num";    //下载任务数量，用于触发真人认证
    public static final String KEY_CORAL_LOAD_COUNT = "coral_load_count";  //真人互动任务方法调用次数

    /**
     * 单机游戏
     */
    public static final String KEY_GAME_CUR_LEVEL = "game_cur_level";//游戏通关关卡
    /**
     * Unlike the other game keys, this one is stored without the user id prefix, so every account
     * on the device shares the same URL.
     */
    public static final String KEY_GAME_H5_URL = "game_h5_url";//游戏地址
    public static final String KEY_GAME_PASS_GUIDE_STATUS = "game_pass_guide_status";//游戏通关引导
    public static final String KEY_GAME_TOTAL_LEVEL = "game_total_level";//游戏总关卡
    public static final String KEY_GAME_LEVEL_IS_WAIT_REWARD = "game_level_is_wait_reward";//游戏通关奖励是否待领取
    public static final String KEY_GAME_REAL_NAME_AUTH_STATUS = "game_real_name_auth_status";//游戏实名认证

    public static final String KEY_SUPER_DOUBLE = "super_double";/**** 自动倍数活动设置 */
    /**
     * The floating ball config, kept apart from KEY_SUPER_DOUBLE so neither overwrites the other.
     */
    public static final String KEY_SUPER_DOUBLE_FLOAT = "super_double_float";/**** 超级秒领悬浮球设置 */
    public static final String KEY_SUPER_START_RATE = "super_start_rate";/**** 活动开始比例*/
    public static final String KEY_SUPER_END_RATE = "super_end_rate";/**** 活动结束比例*/
    public static final String KEY_SUPER_LIMIT = "super_limit";/**** 活动次数限制*/
    public static final String KEY_SUPER_CASH = "super_cash";/**** 倍率提现比例 */



    /**
     * Holds the Gson JSON of a SuperDoubleBean; an empty string here means the entry was cleared
     * by saveSuperDoubleBean(null).
     */
    public static final String KEY_SUPERDOUBLE_BEAN_INFO = "superdouble_bean_info";//双倍活动豆子配置信息
    public static final String KEY_SUPERDOUBLE_CONFIG_INFO = "superdouble_config_info";//双倍活动配置信息
    public static final String KEY_BUTTLE_FIST_GUIDE = "buttle_fist_guide";//豆子首次引导
    public static final String KEY_BUTTLE_LAST_GUIDE = "buttle_last_guide";//豆子引导
    public static final String KEY_SUPERDOUBLE_PARAMETER1 = "superdouble_parameter1";//双倍活动参数1
    public static final String KEY_SUPERDOUBLE_PARAMETER2 = "superdouble_parameter2";//双倍活动参数2

    public static final String KEY_MISTAKE_CONFIG = "mistake_config";
    public static final String KEY_SUPER_DOUBLE_GIFT_OPEN = "super_double_gift_open";//提现引导屏是否展示
    public static final String KEY_NEW_DOUBLE_PLAY_SECOND = "super_double_play_second";//双倍播放秒数
    public static final String KEY_H5_VERSION = "h5_version";

    public static int guideStepCount;
    public static int guideShownCount;
  public static final String KEY_VIDEO_ID = "video_id";

    public static final String KEY_PRIVACY = "isPRIVACY";//是否同意隐私政策
    /**
     * Filled lazily by getInstance and then reused; it is public and non-final, so an assignment
     * elsewhere replaces the shared object for later callers.
     */
    public static AppPrefs instance;

    /**
     * Depends on ShuaApplication.getContext() already returning a usable context when first
     * called. The constructor is public, but Android hands out the same SharedPreferences object
     * per file name within a process, so extra instances still see the same data.
     */
    public AppPrefs() {
        prefs = ShuaApplication.getContext().getSharedPreferences(KEY_SP_RX, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static AppPrefs getInstance() {
        if (null == instance) {
            synchronized (AppPrefs.class) {
                if (null == instance) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }


    /**
     * Returns a boxed Boolean defaulting to false; the setter for this key is setXiaomiOpen
     * further down.
     */
    public Boolean isXiaomiOpen() {
        return prefs.getBoolean(KEY_IS_XIAOMI_OPEN, false);
    }

    public Boolean isOppoOpen() {
        return prefs.getBoolean(KEY_IS_OPPO_OPEN, false);
    }

    /**
     * The boxed parameter is unboxed for putBoolean, so passing null throws NullPointerException;
     * the same holds for every setter in this class whose parameter is a Boolean object.
     */
    public void setOppoOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_OPPO_OPEN, open).apply();
    }

    public Boolean isHwAdOpen() {
        return prefs.getBoolean(KEY_IS_HW_AD_OPEN, false);
    }

    public void setHwAdOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_HW_AD_OPEN, open).apply();
    }


    /**
     * Defaults to true, so the feature counts as on until something stores false; isNewDouclick,
     * isNewReward and isNewLockVideo default the same way.
     */
    public boolean isClickBubble() {
        return prefs.getBoolean(KEY_CLICK_BUBBLE, true);
    }

    public void setClickBubble(boolean open) {
        prefs.edit().putBoolean(KEY_CLICK_BUBBLE, open).apply();
    }


    public boolean isNewDouclick() {
        return prefs.getBoolean(KEY_IS_NEW_DOUCLICK, true);
    }

    public void setNewDouclick(boolean open) {
        prefs.edit().putBoolean(KEY_IS_NEW_DOUCLICK, open).apply();
    }


    public void setShowRewardAdFloating(boolean open) {
        prefs.edit().putBoolean(KEY_IS_SHOW_REWARD_AD_FLOATING, open).apply();
    }

    public Boolean isShowRewardAdFloating() {
        return prefs.getBoolean(KEY_IS_SHOW_REWARD_AD_FLOATING, false);
    }

    public boolean isNewReward() {
        return prefs.getBoolean(KEY_IS_NEW_REWARD, true);
    }

    public void setNewReward(boolean open) {
        prefs.edit().putBoolean(KEY_IS_NEW_REWARD, open).apply();
    }

    /**
     * Reads the key named by KEY_AUTO_NEW_PERCENTAGE ("new_or_old"), defaulting to false; its
     * setter setNewOrOld sits further down.
     */
    public boolean isNewOrOld() {
        return prefs.getBoolean(KEY_AUTO_NEW_PERCENTAGE, false);
    }


    public boolean isNewLockVideo() {
        return prefs.getBoolean(KEY_IS_NEW_LOCK_VIDEO, true);
    }

    public void setNewLockVideo(boolean open) {
        prefs.edit().putBoolean(KEY_IS_NEW_LOCK_VIDEO, open).apply();
    }

    /**
     * Putting a null string is treated by SharedPreferences like removing the key, so a later
     * getUserPhone returns its default empty string; the other string setters behave the same.
     */
    public void setUserPhone(String phone) {
        prefs.edit().putString(KEY_USER_PHONE, phone).apply();
    }

    public String getUserPhone() {
        return prefs.getString(KEY_USER_PHONE, "");
    }


    public void setUserName(String name) {
        prefs.edit().putString(KEY_USER_NAME, name).apply();
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME, "");
    }

    public void setWechatUnionid(String wechat_unionid) {
        prefs.edit().putString(KEY_WECHAT_UNIONID, wechat_unionid).apply();
    }

    public String getWechatUnionid() {
        return prefs.getString(KEY_WECHAT_UNIONID, "");
    }

    public void setWebchatName(String webchat_name) {
        prefs.edit().putString(KEY_WEBCHAT_NAME, webchat_name).apply();
    }

    public String getWebchatName() {
        return prefs.getString(KEY_WEBCHAT_NAME, "");
    }

    public void setWechatOpenId(String wechat_open_id) {
        prefs.edit().putString(KEY_WECHAT_OPEN_ID, wechat_open_id).apply();
    }

    public String getWechatOpenId() {
        return prefs.getString(KEY_WECHAT_OPEN_ID, "");
    }

    public void setUserAvatar(String avatar) {
        prefs.edit().putString(KEY_USER_AVATAR, avatar).apply();
    }

    public String getUserAvatar() {
        return prefs.getString(KEY_USER_AVATAR, "");
    }


    public void setUpdateNewVersion(String updateNewVersion) {
        prefs.edit().putString(KEY_UPDATE_NEW_VERSION, updateNewVersion).apply();
    }

    public String getUpdateNewVersion() {
        return prefs.getString(KEY_UPDATE_NEW_VERSION, "");
    }

    public void setUpdateOldVersion(String updateOldVersion) {
        prefs.edit().putString(KEY_UPDATE_OLD_VERSION, updateOldVersion).apply();
    }

    public String getUpdateOldVersion() {
        return prefs.getString(KEY_UPDATE_OLD_VERSION, "");
    }


    public void setUserId(String user_id) {
        prefs.edit().putString(KEY_USER_ID, user_id).apply();
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }


    /**
     * Balances are kept as text. The coin balance defaults to "0" while the red balance below
     * defaults to "0.00", so callers get different formats when nothing was saved.
     */
    public void setWalletBalanceCoin(String coin) {
        prefs.edit().putString(KEY_WALLET_BALANCE_COIN, coin).apply();
    }

    public String getWalletBalanceCoin() {
        return prefs.getString(KEY_WALLET_BALANCE_COIN, "0");
    }


    public void setWalletBalanceRed(String red) {
        prefs.edit().putString(KEY_WALLET_BALANCE_RED, red).apply();
    }

    public String getWalletBalanceRed() {
        return prefs.getString(KEY_WALLET_BALANCE_RED, "0.00");
    }

    public void setBackTasksPupopDay(int day) {
        prefs.edit().putInt(KEY_BACK_TASKS_PUPOP_DAY, day).apply();
    }

    /**
     * Returns -1 when never set, so an unset value can be told apart from a stored zero;
     * getBackTasksPupopSum uses the same default.
     */
    public int getBackTasksPupopDay() {
        return prefs.getInt(KEY_BACK_TASKS_PUPOP_DAY, -1);
    }

    public void setBackTasksPupopSum(int sum) {
        prefs.edit().putInt(KEY_BACK_TASKS_PUPOP_SUM, sum).apply();
    }

    public int getBackTasksPupopSum() {
        return prefs.getInt(KEY_BACK_TASKS_PUPOP_SUM, -1);
    }

    public void setNewUserPopup(Boolean flag) {
        prefs.edit().putBoolean(KEY_NEW_USER_POPUP, flag).apply();
    }

    public Boolean isNewUserPopup() {
        // Defaults to false until setNewUserPopup stores a value.
        return prefs.getBoolean(KEY_NEW_USER_POPUP, false);
    }

    public void setBackTasksTime(String tiem) {
        prefs.edit().putString(KEY_BACK_TASKS_TIME, tiem).apply();
    }

    public String getBackTasksTime() {
        return prefs.getString(KEY_BACK_TASKS_TIME, "");
    }

    public void setBackTasksWhichDay(String day) {
        prefs.edit().putString(KEY_BACK_TASKS_PUPOP_WHICHDAY, day).apply();
    }

    /**
     * Reads the key written by setBackTasksWhichDay, even though the method names differ.
     */
    public String getBackTasksPupopWhichDay() {
        return prefs.getString(KEY_BACK_TASKS_PUPOP_WHICHDAY, "");
    }

    public void setAgentCode(String code) {
        prefs.edit().putString(KEY_AGENT_CODE, code).apply();
    }

    public String getAgentCode() {
        return prefs.getString(KEY_AGENT_CODE, "");
    }

    /**
     * Writes an empty string rather than removing the key, which getAdvertOpen treats as absent
     * and turns into null. Because saveAdvertOpen ignores null and empty lists, this is the only
     * way this class offers to clear the stored list.
     */
    public void clearAdvertOpen() {
        try {
            prefs.edit().putString(KEY_ADVERT_OPEN, "").apply();
        } catch (Exception e) {
        }
    }

    /**
     * Returns null both when nothing is stored and when the JSON fails to parse, so callers cannot
     * tell those two cases apart. A new Gson and TypeToken are made on each call.
     */
    public List<AdvertConfigBean> getAdvertOpen() {
        try {
            String jsonStr = prefs.getString(KEY_ADVERT_OPEN, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<AdvertConfigBean> type argument
                // at runtime; with a plain List.class Gson would fill the list with its own map
                // objects instead of beans.
                List<AdvertConfigBean> advertConfigBeans = gson.fromJson(jsonStr, new TypeToken<List<AdvertConfigBean>>() {
                }.getType());
                return advertConfigBeans;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null or empty list returns early and leaves the previous JSON in place, so an empty list
     * from the server does not wipe the cached config. Serialization errors are caught and
     * ignored, which also leaves the old value.
     */
    public void saveAdvertOpen(List<AdvertConfigBean> values) {
        if (values == null || values.size() < 1)
            return;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(values);
            prefs.edit().putString(KEY_ADVERT_OPEN, s).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Same read pattern as getAdvertOpen, over KEY_ADVERT_DRAW: null on empty or on parse failure.
     */
    public List<AdvertConfigBean> getAdvertDraw() {
        try {
            String jsonStr = prefs.getString(KEY_ADVERT_DRAW, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                List<AdvertConfigBean> advertConfigBeans = gson.fromJson(jsonStr, new TypeToken<List<AdvertConfigBean>>() {
                }.getType());
                return advertConfigBeans;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same early return on null or empty input as saveAdvertOpen; there is no clear method for the
     * draw list in this class.
     */
    public void saveAdvertDraw(List<AdvertConfigBean> values) {
        if (values == null || values.size() < 1)
            return;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(values);
            prefs.edit().putString(KEY_ADVERT_DRAW, s).apply();
        } catch (Exception e) {
        }
    }

    /**
     * 横屏广告数据存储
     */
    public List<AdvertConfigBean> getAdvertHorizontal() {
        // Same null-on-empty-or-error result as getAdvertOpen, reading KEY_ADVERT_HORIZONTAL.
        try {
            String jsonStr = prefs.getString(KEY_ADVERT_HORIZONTAL, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                List<AdvertConfigBean> advertConfigBeans = gson.fromJson(jsonStr, new TypeToken<List<AdvertConfigBean>>() {
                }.getType());
                return advertConfigBeans;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null or empty list leaves the stored horizontal list untouched; errors while serializing
     * are swallowed.
     */
    public void saveAdvertHorizontal(List<AdvertConfigBean> values) {
        if (values == null || values.size() < 1)
            return;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(values);
            prefs.edit().putString(KEY_ADVERT_HORIZONTAL, s).apply();
        } catch (Exception e) {
        }
    }

    /**
     * 首页幸运项配置
     */
    public List<LuckyItemInfo> getHomeLuckyItemInfo() {
        // Same pattern typed as List<LuckyItemInfo>; the TypeToken has to match the type written
        // by saveHomeLuckyItemInfo or the elements come back in the wrong shape.
        try {
            String jsonStr = prefs.getString(KEY_HOME_LUCKY_ITEM_INFO, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                List<LuckyItemInfo> luckyItemInfoList = gson.fromJson(jsonStr, new TypeToken<List<LuckyItemInfo>>() {
                }.getType());
                return luckyItemInfoList;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Ignores null or empty lists, so the last non-empty lucky item list stays cached.
     */
    public void saveHomeLuckyItemInfo(List<LuckyItemInfo> values) {
        if (values == null || values.size() < 1)
            return;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(values);
            prefs.edit().putString(KEY_HOME_LUCKY_ITEM_INFO, s).apply();
        } catch (Exception e) {
        }
    }

    /**
     * true 签到
     * false 未签到
     *
     * @param is_sign
     */
    public void setTodayIsSign(boolean is_sign) {
        // The key is prefix + user id + formatted current date: user "42" and date string D give
        // "today_is_sign42D". Once the formatted date changes, lookups land on a fresh key that
        // reads false, so the flag resets with no clearing step; old keys stay in the file.
        prefs.edit().putBoolean(KEY_TODAY_IS_SIGN + getUserId() + DateUtil.format(new Date()), is_sign).apply();
    }

    /**
     * Builds its key exactly as setTodayIsSign does, so if the stored user id changes between the
     * two calls, the flag reads as not set.
     */
    public Boolean isTodayIsSign() {
        return prefs.getBoolean(KEY_TODAY_IS_SIGN + getUserId() + DateUtil.format(new Date()), false);
    }

    /**
     * Defaults to true until a value is stored.
     */
    public boolean isTier1Cities() {
        return prefs.getBoolean(KEY_IS_TIER_1_CITIES, true);
    }

    public void setTier1Cities(boolean tier1Cities) {
        prefs.edit().putBoolean(KEY_IS_TIER_1_CITIES, tier1Cities).apply();
    }

    public void setTuiaHomeOpen(int tuia_home_open) {
        prefs.edit().putInt(KEY_TUIA_HOME_OPEN, tuia_home_open).apply();
    }

    public int getTuiaHomeOpen(){
        return prefs.getInt(KEY_TUIA_HOME_OPEN, 0);
    }

    /**
     * Both buttle guide flags default to false and are set back to false by clearLoginState on
     * each logout path.
     */
    public boolean isButtleFistGuide() {
        return prefs.getBoolean(KEY_BUTTLE_FIST_GUIDE, false);
    }

    public void setButtleFistGuide(Boolean buttle_fist_guide) {
        prefs.edit().putBoolean(KEY_BUTTLE_FIST_GUIDE, buttle_fist_guide).apply();
    }

    public boolean isButtleLastGuide() {
        return prefs.getBoolean(KEY_BUTTLE_LAST_GUIDE, false);
    }

    public void setButtleLastGuide(Boolean buttle_last_guide) {
        prefs.edit().putBoolean(KEY_BUTTLE_LAST_GUIDE, buttle_last_guide).apply();
    }

    /**
     * 是否代理
     */
    public boolean isProxy() {
        // Defaults to false until setProxy stores a value.
        return prefs.getBoolean(KEY_IS_PROXY, false);
    }
    public void setProxy(boolean isproxy) {
        prefs.edit().putBoolean(KEY_IS_PROXY, isproxy).apply();
    }

    public void setTpAd(boolean isTpAd) {
        prefs.edit().putBoolean(KEY_TP_AD, isTpAd).apply();
    }

    /**
     * 新增用户
     * @return
     */
    public boolean isNewTpAdUser() {
        // Derived from getNewUserTpAd, which returns 0 when nothing is stored, so a fresh install
        // counts as new. Stored values of 1 or less give true; 2 or more give false.
        return getNewUserTpAd() <= 1 ? true : false;
    }

    //提现引导，达到金额
    public void setGiftNewUserPoint(int gift_new_user_point) {
        prefs.edit().putInt(KEY_USER_GIFT_NEW_USER_POINT, gift_new_user_point).apply();
    }

    public int getGiftNewUserPoint() {
        // Returns 30000 until a value is stored.
        return prefs.getInt(KEY_USER_GIFT_NEW_USER_POINT, 30000);
    }

    // 新增用户级别
    public void setNewUserTpAd(int tpAd){prefs.edit().putInt(KEY_NEW_USER_TP_AD, tpAd).apply();}

    /**
     * Returns 0 when nothing was stored, which isNewTpAdUser reads as a new user.
     */
    public int getNewUserTpAd(){return prefs.getInt(KEY_NEW_USER_TP_AD, 0);}



    public void setOpenStayInterAd(boolean open) {
        prefs.edit().putBoolean(KEY_OPEN_STAY_INTER_AD, open).apply();
    }

    public Boolean getOpenStayInterAd() {
        // Defaults to false until setOpenStayInterAd stores a value.
        return prefs.getBoolean(KEY_OPEN_STAY_INTER_AD, false);
    }

    /**
     * 登录token
     */
    public void setToken(String token) {
        // Receives the combined "token userId" string from login and an empty string from
        // clearLoginState.
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    /**
     * 通用广告配置
     */

    public void setAdvertRewardCommon(String value) {
        // The advert config strings in this group are stored raw; this class neither parses nor
        // checks them, and each getter returns an empty string when nothing is saved.
        prefs.edit().putString(KEY_ADVERT_REWARD_COMMON, value).apply();
    }

    public String getAdvertRewardCommon() {
        return prefs.getString(KEY_ADVERT_REWARD_COMMON, "");
    }

    public void setAdvertInterstCommon(String value) {
        prefs.edit().putString(KEY_ADVERT_INTERS_COMMON, value).apply();
    }

    public String getAdvertInterstCommon() {
        return prefs.getString(KEY_ADVERT_INTERS_COMMON, "");
    }

    public void setAdvertInterstAfterReward(String value) {
        prefs.edit().putString(KEY_ADVERT_INTERS_AFTER_REWARD, value).apply();
    }

    public String getAdvertInterstAfterReward() {
        return prefs.getString(KEY_ADVERT_INTERS_AFTER_REWARD, "");
    }


    public void setAdvertRewardBdCommon(String value) {
        prefs.edit().putString(KEY_ADVERT_REWARD_BD_COMMON, value).apply();
    }

    public String getAdvertRewardBdCommon() {
        return prefs.getString(KEY_ADVERT_REWARD_BD_COMMON, "");
    }

    public void setAdvertRate(int value) {
        prefs.edit().putInt(KEY_ADVERT_RATE, value).apply();
    }

    public int getAdvertRate() {
        // Returns 4 when never written; saveConfigInfo also writes 4 when the server sends zero or
        // less.
        return prefs.getInt(KEY_ADVERT_RATE, 4);
    }

    public void setBaiduReportType(int value) {
        prefs.edit().putInt(KEY_BAIDU_REPORT_TYPE, value).apply();
    }

    public int getBaiduReportType() {
        // Returns 0 when nothing was stored.
        return prefs.getInt(KEY_BAIDU_REPORT_TYPE, 0);
    }

    public void setHorizontalRate(int value) {
        prefs.edit().putInt(KEY_ADVERT_HORIZONTAL_RATE, value).apply();
    }

    public int  getHorizontalRate() {
        // Returns 4 when never written, but saveConfigInfo writes 1 for a non-positive server
        // value, so the fallback depends on whether a config was ever saved.
        return prefs.getInt(KEY_ADVERT_HORIZONTAL_RATE, 4);
    }

    public void setAdvertRewardSurplusTimes(int value) {
        prefs.edit().putInt(KEY_ADVERT_REWARD_SURPLUS_TIMES, value).apply();
    }

    public int getAdvertRewardSurplusTimes() {
        // Returns 80 until a value is stored.
        return prefs.getInt(KEY_ADVERT_REWARD_SURPLUS_TIMES, 80);
    }

    public void setAdvertLoadingTimeout(int value) {
        prefs.edit().putInt(KEY_ADVERT_LOADING_TIMEOUT, value).apply();
    }

    public int getAdvertLoadingTimeout() {
        // Returns 80 until a value is stored, the same default as the surplus times above.
        return prefs.getInt(KEY_ADVERT_LOADING_TIMEOUT, 80);
    }

    public void setAdvertLimitCountdownStatus(boolean status) {
        prefs.edit().putBoolean(KEY_ADVERT_LIMIT_COUNTDOWN_STATUS, status).apply();
    }

    public boolean isAdvertLimitCountdownStatus() {
        return prefs.getBoolean(KEY_ADVERT_LIMIT_COUNTDOWN_STATUS, false);
    }

    public void setAdvertLimitCountdownSecond(int value) {
        prefs.edit().putInt(KEY_ADVERT_LIMIT_COUNTDOWN_SECOND, value).apply();
    }

    public int getAdvertLimitCountdownSecond() {
        // Returns 20 until a value is stored.
        return prefs.getInt(KEY_ADVERT_LIMIT_COUNTDOWN_SECOND, 20);
    }

    public void setAdSkipTime(int value) {
        prefs.edit().putInt(KEY_AD_SKIP_TIME, value).apply();
    }

    public int getAdSkipTime() {
        return prefs.getInt(KEY_AD_SKIP_TIME, 2);//开屏广告跳过按钮显示时间
    }

    public void setAdvertServerStatus(boolean status) {
        prefs.edit().putBoolean(KEY_ADVERT_SERVER_STATUS, status).apply();
    }

    public boolean isAdvertServerStatus() {
        // Defaults to false until setAdvertServerStatus stores a value.
        return prefs.getBoolean(KEY_ADVERT_SERVER_STATUS, false);
    }

    /**
     * 开屏广告是否请求成功
     */
    public void setAdvertClientStatus(boolean status) {
        prefs.edit().putBoolean(KEY_ADVERT_CLIENT_STATUS, status).apply();
    }

    public boolean isAdvertClientStatus() {
        return prefs.getBoolean(KEY_ADVERT_CLIENT_STATUS, false);
    }

    public void setAdvertClientTime(int value) {
        prefs.edit().putInt(KEY_ADVERT_CLIENT_TIME, value).apply();
    }

    public int getAdvertClientTime() {
        // Returns 10 until a value is stored.
        return prefs.getInt(KEY_ADVERT_CLIENT_TIME, 10);
    }


    /**
     * 独立广告位的控制
     */

    public Boolean isAdvertShanhuHomeOpen() {
        // Defaults to false until setAdvertShanhuHomeOpen stores a value.
        return prefs.getBoolean(KEY_ADVERT_SHANHU_HOME_OPEN, false);
    }

    public void setAdvertShanhuHomeOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_ADVERT_SHANHU_HOME_OPEN, open).apply();
    }


    public Boolean isAdvertShanhuIndexOpen() {
        return prefs.getBoolean(KEY_ADVERT_SHANHU_INDEX_OPEN, false);
    }

    public void setAdvertShanhuIndexOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_ADVERT_SHANHU_INDEX_OPEN, open).apply();
    }

    /**
     * 闪狐广告开关
     */
    public Boolean isShanhuOpen() {
        return prefs.getBoolean(KEY_IS_SHANHU_OPEN, false);
    }

    public void setShanhuOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_SHANHU_OPEN, open).apply();
    }

    public void setAdvertShanhuCount(int value) {
        prefs.edit().putInt(KEY_ADVERT_SHANHU_COUNT, value).apply();
    }

    public int getAdvertShanhuCount() {
        // Returns 2 until a value is stored.
        return prefs.getInt(KEY_ADVERT_SHANHU_COUNT, 2);
    }

    /**
     * 是否是新用户广告
     * @return
     */
    public Boolean isAdNewOpen() {
        // Defaults to false until setAdNewOpen stores a value.
        return prefs.getBoolean(KEY_IS_AD_NEW_OPEN, false);
    }

    public void setAdNewOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_AD_NEW_OPEN, open).apply();
    }

    /**
     * 是否是旧用户广告
     * @return
     */
    public Boolean isAdOldOpen() {
        return prefs.getBoolean(KEY_IS_AD_OLD_OPEN, false);
    }

    public void setAdOldOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_AD_OLD_OPEN, open).apply();
    }


    /**
     * 广告总开关
     * @return
     */
    public Boolean isAdOpen() {
        return prefs.getBoolean(KEY_IS_AD_OPEN, false);
    }

    public void setAdOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_AD_OPEN, open).apply();
    }

    public Boolean isFirstAd() {
        return prefs.getBoolean(KEY_FIRST_AD, false);
    }

    public void setFirstAd(Boolean open) {
        prefs.edit().putBoolean(KEY_FIRST_AD, open).apply();
    }

    /**
     * 游戏开关
     * @return
     */
    public Boolean isGameOpen() {
        // Defaults to false until setGameOpen stores a value.
        return prefs.getBoolean(KEY_IS_GAME_OPEN, false);
    }

    public void setGameOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_GAME_OPEN, open).apply();
    }

    /**
     * 是否支持Hw推广
     * @return
     */
    public Boolean isHuaweiOpen() {
        return prefs.getBoolean(KEY_IS_HUAWEI_OPEN, false);
    }

    public void setHuaweiOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_HUAWEI_OPEN, open).apply();
    }

    /**
     * 是否开启mogu
     * @return
     */
    public Boolean isMoguOpen() {
        return prefs.getBoolean(KEY_IS_MOGU_OPEN, false);
    }

    public void setMoguOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_MOGU_OPEN, open).apply();
    }



    public boolean isHomeTotixianGuide() {
        // Defaults to true; login resets it to true when a different account signs in.
        return prefs.getBoolean(KEY_HOME_TOTIXIAN_GUIDE, true);
    }

    public void setHomeTotixianGuide(boolean open) {
        prefs.edit().putBoolean(KEY_HOME_TOTIXIAN_GUIDE, open).apply();
    }

    /**
     * 是否开启外卖
     * @return
     */
    public Boolean isWaimaiOpen() {
        return prefs.getBoolean(KEY_IS_WAIMAI_OPEN, false);
    }

    public void setWaimaiOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_WAIMAI_OPEN, open).apply();
    }

    /**
     * 是否支持Vivo推广
     * @return
     */
    public Boolean isVivoOpen() {
        return prefs.getBoolean(KEY_IS_VIVO_OPEN, false);
    }

    public void setVivoOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_VIVO_OPEN, open).apply();
    }

    /**
     * 是否支持Xiaomi推广
     */
    public void setXiaomiOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_XIAOMI_OPEN, open).apply();
    }

    /**
     * 是否支持Bxm推广
     * @return
     */
    public Boolean isBxmOpen() {
        return prefs.getBoolean(KEY_IS_BXM_OPEN, false);
    }

    public void setBxmOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_BXM_OPEN, open).apply();
    }

    /**
     * 是否开启kaixin
     * @return
     */
    public Boolean isKaixinOpen() {
        return prefs.getBoolean(KEY_IS_KAIXIN_OPEN, false);
    }

    public void setKaixinOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_KAIXIN_OPEN, open).apply();
    }

    /**
     * 是否开启lejuyun
     * @return
     */
    public Boolean isLejuyunOpen() {
        return prefs.getBoolean(KEY_IS_LEJUYUN_OPEN, false);
    }

    public void setLejuyunOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_LEJUYUN_OPEN, open).apply();
    }

    /**
     * 是否开启AdMobile
     * @return
     */
    public Boolean isAdmobileOpen() {
        return prefs.getBoolean(KEY_IS_ADMOBILE_OPEN, false);
    }

    public void setAdmobileOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_ADMOBILE_OPEN, open).apply();
    }

    /**
     * 是否开启百度
     * @return
     */
    public Boolean isBaiduOpen() {
        return prefs.getBoolean(KEY_IS_BAIDU_OPEN, false);
    }

    public void setBaiduOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_BAIDU_OPEN, open).apply();
    }

    /**
     * 是否开启推啊
     * @return
     */
    public Boolean isTuiaTakOpen() {
        return prefs.getBoolean(KEY_IS_TUIA_TAK_OPEN, false);
    }

    public void setTuiaTakOpen(Boolean open) {
        prefs.edit().putBoolean(KEY_IS_TUIA_TAK_OPEN, open).apply();
    }


    public String getLastUserId() {
        // Compared as a string in login's success callback against the new profile id; empty until
        // the first logout stores an id.
        return prefs.getString(KEY_LAST_USER_ID, "");
    }

    public void setLastUserId(String last_user_id_) {
        prefs.edit().putString(KEY_LAST_USER_ID, last_user_id_).apply();
    }

    public int getIndexOpen() {
        // Returns -1 when never set, like the other index getters in this group.
        return prefs.getInt(KEY_INDEX_OPEN, -1);
    }

    public void setIndexOpen(int index_open) {
        prefs.edit().putInt(KEY_INDEX_OPEN, index_open).apply();
    }

    public int getIndexCommon() {
        return prefs.getInt(KEY_INDEX_COMMON, -1);
    }

    public void setIndexCommon(int index_common) {
        prefs.edit().putInt(KEY_INDEX_COMMON, index_common).apply();
    }

    public int getIndexButtle() {
        return prefs.getInt(KEY_INDEX_BUTTLE, -1);
    }

    public void setIndexButtle(int index_buttle) {
        prefs.edit().putInt(KEY_INDEX_BUTTLE, index_buttle).apply();
    }

    public int getIndexDraw() {
        return prefs.getInt(KEY_INDEX_DRAW, -1);
    }

    public void setIndexDraw(int index_draw) {
        prefs.edit().putInt(KEY_INDEX_DRAW, index_draw).apply();
    }

    public int getIndexNativeCommon() {
        return prefs.getInt(KEY_INDEX_NATIVE_COMMON, -1);
    }


    public void setIndexNativeCommon(int index_native) {
        prefs.edit().putInt(KEY_INDEX_NATIVE_COMMON, index_native).apply();
    }

    public int getIndexNativeReward() {
        return prefs.getInt(KEY_INDEX_NATIVE_REWARD, -1);
    }


    public void setIndexNativeReward(int index_native) {
        prefs.edit().putInt(KEY_INDEX_NATIVE_REWARD, index_native).apply();
    }


    public int getIndexNativeCash() {
        return prefs.getInt(KEY_INDEX_NATIVE_CASH, -1);
    }


    public void setIndexNativeCash(int index_native) {
        prefs.edit().putInt(KEY_INDEX_NATIVE_CASH, index_native).apply();
    }

    /**
     * 回来弹窗开关 start-----
     */
    public int getIndexPopupHome() {
        // The popup getters in this block all default to -1 and are written only by their paired
        // setters.
        return prefs.getInt(KEY_INDEX_POPUP_HOME, -1);
    }

    public void setIndexPopupHome(int index_popup) {
        prefs.edit().putInt(KEY_INDEX_POPUP_HOME, index_popup).apply();
    }

    public int getIndexPopupHot() {
        return prefs.getInt(KEY_INDEX_POPUP_HOT, -1);
    }

    public void setIndexPopupHot(int index_popup) {
        prefs.edit().putInt(KEY_INDEX_POPUP_HOT, index_popup).apply();
    }

    public int getIndexPopupGift() {
        return prefs.getInt(KEY_INDEX_POPUP_GIFT, -1);
    }

    public void setIndexPopupGift(int index_popup) {
        prefs.edit().putInt(KEY_INDEX_POPUP_GIFT, index_popup).apply();
    }

    public int getIndexPopupGame() {
        return prefs.getInt(KEY_INDEX_POPUP_GAME, -1);
    }

    public void setIndexPopupGame(int index_popup) {
        prefs.edit().putInt(KEY_INDEX_POPUP_GAME, index_popup).apply();
    }

    public int getIndexPopupMine() {
        return prefs.getInt(KEY_INDEX_POPUP_MINE, -1);
    }

    public void setIndexPopupMine(int index_popup) {
        prefs.edit().putInt(KEY_INDEX_POPUP_MINE, index_popup).apply();
    }
    //  end---------


    public void setAdvertCountToday(int count) {
        // The key is KEY_ADVERT_COUNT + user id + formatted date, the same three-part form read by
        // getAdvertCountToday: "advert_count" + "42" + D. A new date string gives a new key, so
        // the count reads 0 again.
        String today = DateUtil.format(new Date());
        setIntValue(KEY_ADVERT_COUNT + getUserId() + today, count);
    }

    /**
     * 每日次数均在此处增加
     */
    public void setCountToday(String key, int count) {
        // Unlike the other ...Today setters, no user id goes into the key: it is key + formatted
        // date, matching getIntTodayValue, so the value is shared by all accounts. hasFlagToday
        // and setFlagToday do include the user id, so their keys never match these.
        String today = DateUtil.format(new Date());
        setIntValue(key + today, count);
    }

    public void setSuperCountToday(int count) {
        String today = DateUtil.format(new Date());
        // Same three-part key form as setAdvertCountToday, with the KEY_SUPER_COUNT prefix.
        setIntValue(KEY_SUPER_COUNT + getUserId() + today, count);
    }

    public void setVoiceCountToday(int count) {
        String today = DateUtil.format(new Date());
        // Same three-part key form, with the KEY_VOICE_COUNT prefix; setVoiceLimitToday below uses
        // KEY_VOICE_LIMIT.
        setIntValue(KEY_VOICE_COUNT + getUserId() + today, count);
    }

    public void setVoiceLimitToday(int count) {
        String today = DateUtil.format(new Date());
        setIntValue(KEY_VOICE_LIMIT + getUserId() + today, count);
    }

    public void setPaopaoTime(String time) {
        // Stored as raw text; this class does not parse it.
        prefs.edit().putString(KEY_PAOPAO_TIME, time).apply();
    }

    public String getPaopaoTime() {
        return prefs.getString(KEY_PAOPAO_TIME, "");
    }

    public int getAdvertCountToday() {
        String today = DateUtil.format(new Date());
        // Reads 0 when nothing was stored for this user and date, through getIntValue's default.
        return getIntValue(KEY_ADVERT_COUNT + getUserId() + today);
    }

    public int getSuperCountToday() {
        String today = DateUtil.format(new Date());
        return getIntValue(KEY_SUPER_COUNT + getUserId() + today);
    }

    public int getVoiceCountToday() {
        String today = DateUtil.format(new Date());
        return getIntValue(KEY_VOICE_COUNT + getUserId() + today);
    }

    public int getVoiceLimitToday() {
        String today = DateUtil.format(new Date());
        return getIntValue(KEY_VOICE_LIMIT + getUserId() + today);
    }


    /**
     * setIntValue and setIntByKey write the same way, as do getIntValue and getIntByKey; both
     * getters return 0 for an absent key. Reading a key stored as another type makes
     * SharedPreferences throw ClassCastException.
     */
    public void setIntValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key) {
        return prefs.getInt(key, 0);
    }

    public void setIntByKey(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getIntByKey(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntTodayValue(String key) {
        // Pairs with setCountToday: appends only the formatted date, with no user id.
        return getIntValue(key + DateUtil.format(new Date()));
    }

    public Boolean isFirstStart() {
        // Defaults to false until setFirstStart stores a value.
        return prefs.getBoolean(KEY_IS_FIRST_START, false);
    }

    public void setFirstStart(Boolean first) {
        prefs.edit().putBoolean(KEY_IS_FIRST_START, first).apply();
    }


    /**
     * get first permission dialog
     *
     * @return
     */
    public Boolean isFirstPermissionDialog() {
        // Defaults to false; the second permission dialog flag below is kept under its own key
        // with the same default.
        return prefs.getBoolean(KEY_FIRST_PERMISSION_DIALOG, false);
    }

    /**
     * set first permission dialog
     *
     * @param first
     */
    public void setFirstPermissionDialog(Boolean first) {
        prefs.edit().putBoolean(KEY_FIRST_PERMISSION_DIALOG, first).apply();
    }

    /**
     * get second permission dialog
     *
     * @return
     */
    public Boolean isSecondPermissionDialog() {
        return prefs.getBoolean(KEY_SECOND_PERMISSION_DIALOG, false);
    }

    /**
     * set second permission dialog
     *
     * @param first
     */
    public void setSecondPermissionDialog(Boolean first) {
        prefs.edit().putBoolean(KEY_SECOND_PERMISSION_DIALOG, first).apply();
    }

    public Boolean isNewUser() {
        // Defaults to false until setNewUser stores a value.
        return prefs.getBoolean(KEY_IS_NEW_USER, false);
    }

    public void setNewUser(Boolean user) {
        prefs.edit().putBoolean(KEY_IS_NEW_USER, user).apply();
    }

    /**
     * 是否换新金币引导弹窗
     *
     * @return
     */
    public boolean isGoldGuide() {
        // The key is the prefix plus user id with no date, so each account keeps its own flag; the
        // true default means the guide counts as pending until false is stored.
        return prefs.getBoolean(KEY_IS_GOLD_GUIDE + getUserId(), true);
    }

    public void setGoldGuide(boolean is_auto_play) {
        prefs.edit().putBoolean(KEY_IS_GOLD_GUIDE + getUserId(), is_auto_play).apply();
    }

    /**
     * 是否开启自动播放引导
     *
     * @return
     */
    public boolean isAutoPlayGuide() {
        // Defaults to true until setAutoPlayGuide stores false.
        return prefs.getBoolean(KEY_AUTO_PLAY_GUIDE, true);
    }

    public void setAutoPlayGuide(boolean is_auto_play) {
        prefs.edit().putBoolean(KEY_AUTO_PLAY_GUIDE, is_auto_play).apply();
    }

    /**
     * 是否点击气泡，出现狂点弹窗  true 出 false 不出
     *
     * @return
     */
    public boolean isGiftBubbleGuide() {
        // Defaults to true; login resets this, the share and like guides, and the home guide to
        // true when a different account signs in.
        return prefs.getBoolean(KEY_GIFT_BUBBLE_GUIDE, true);
    }

    public void setGiftBubbleGuide(boolean is_auto_play) {
        prefs.edit().putBoolean(KEY_GIFT_BUBBLE_GUIDE, is_auto_play).apply();
    }

    /**
     * 是否点击提现浮窗，出现引导新提现比例
     *
     * @return
     */
    public boolean isGiftShareGuide() {
        return prefs.getBoolean(KEY_GIFT_SHARE_GUIDE, true);
    }

    public void setGiftShareGuide(boolean is_auto_play) {
        prefs.edit().putBoolean(KEY_GIFT_SHARE_GUIDE, is_auto_play).apply();
    }

    public boolean isGiftLikeGuide() {
        return prefs.getBoolean(KEY_GIFT_LIKE_GUIDE, true);
    }

    public void setGiftLikeGuide(boolean is_auto_play) {
        prefs.edit().putBoolean(KEY_GIFT_LIKE_GUIDE, is_auto_play).apply();
    }


    public boolean isUserGiftSecondCycle() {
        // Defaults to false until setUserGiftSecondCycle stores a value.
        return prefs.getBoolean(KEY_USER_GIFT_SECOND_CYCLE, false);
    }

    public void setUserGiftSecondCycle(boolean second_cycle) {
        prefs.edit().putBoolean(KEY_USER_GIFT_SECOND_CYCLE, second_cycle).apply();
    }


    public boolean isGuideDouble() {
        return prefs.getBoolean(KEY_IS_GUIDE_DOUBLE, false);
    }

    public void setGuideDouble(boolean is_auto_play) {
        prefs.edit().putBoolean(KEY_IS_GUIDE_DOUBLE, is_auto_play).apply();
    }


    public Boolean isVoiceOpen() {
        // Defaults to false until setVoiceOpen stores a value.
        return prefs.getBoolean(KEY_VOICE_OPEN, false);
    }

    public void setVoiceOpen(Boolean first) {
        prefs.edit().putBoolean(KEY_VOICE_OPEN, first).apply();
    }

    /**
     * 是否需要展示输入地址
     *
     * @return
     */
    public Boolean isRemindLocation() {
        return prefs.getBoolean(KEY_IS_REMIND_LOCATION, false);
    }

    public void setRemindLocation(Boolean first_location) {
        prefs.edit().putBoolean(KEY_IS_REMIND_LOCATION, first_location).apply();
    }

    /**
     * 一分钟双倍活动或弹窗设置
     * @param info
     */
    public void saveSuperDouble(SuperDouble info) {
        // A null argument returns without touching the stored value, so this method cannot clear
        // the entry.
        if (info == null) return;
        String objectStr = GsonUtils.toJson(info);
        prefs.edit().putString(KEY_SUPER_DOUBLE, objectStr).apply();
    }

    public SuperDouble getSuperDouble() {
        // Reads KEY_SUPER_DOUBLE, separate from the floating ball entry; an empty or absent string
        // returns null before any parsing.
        String objectStr = prefs.getString(KEY_SUPER_DOUBLE, "");
        if (TextUtils.isEmpty(objectStr)) return null;

        SuperDouble info = GsonUtils.fromJson(objectStr, SuperDouble.class);
        return info;
    }

    /**
     * 获取超级秒领悬浮球相关信息
     * @return
     */
    public FloatConfig getSuperDoubleFloatConfig() {
        // Reads KEY_SUPER_DOUBLE_FLOAT, which saveFloatConfig writes; an empty or absent entry
        // returns null.
        String objectStr = prefs.getString(KEY_SUPER_DOUBLE_FLOAT, "");
        if (TextUtils.isEmpty(objectStr)) return null;
        FloatConfig info = GsonUtils.fromJson(objectStr, FloatConfig.class);
        return info;
    }

    public void saveFloatConfig(FloatConfig info) {
        // A null info is ignored and leaves the stored entry as it was.
        if (info == null) return;
        // Serialized with GsonUtils and stored under the float key only, leaving the
        // KEY_SUPER_DOUBLE entry as it was.
        String objectStr = GsonUtils.toJson(info);
        prefs.edit().putString(KEY_SUPER_DOUBLE_FLOAT, objectStr).apply();
    }

    /**
     * 初始化
     */
    public void setSuperdoubleInitStatus(boolean status) {
        prefs.edit().putBoolean(KEY_SUPERDOUBLE_INIT_STATUS, status).apply();
    }

    public Boolean isSuperDoubleInitStatus() {
        // Defaults to false until setSuperdoubleInitStatus stores a value.
        return prefs.getBoolean(KEY_SUPERDOUBLE_INIT_STATUS, false);
    }

    /**
     * 提早预加载广告
     */
    public void setOpenPreAdStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_OPEN_PRE_AD_STATUS, status).apply();
    }

    public Boolean getOpenPreAdStatus() {
        return prefs.getBoolean(KEY_OPEN_PRE_AD_STATUS, false);
    }

    public Boolean isAliSafStatus() {
        // The saf status getters in this block all default to false and are set only through their
        // paired setters.
        return prefs.getBoolean(KEY_ALI_SAF_STATUS, false);
    }

    public void setAliSafStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_ALI_SAF_STATUS, status).apply();
    }

    public Boolean isAliSafCashStatus() {
        return prefs.getBoolean(KEY_ALI_SAF_CASH_STATUS, false);
    }

    public void setAliSafCashStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_ALI_SAF_CASH_STATUS, status).apply();
    }

    public Boolean isAliSafRegisterStatus() {
        return prefs.getBoolean(KEY_ALI_SAF_REGISTER_STATUS, false);
    }

    public void setAliSafRegisterStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_ALI_SAF_REGISTER_STATUS, status).apply();
    }

    public Boolean isAliSafJihuoStatus() {
        return prefs.getBoolean(KEY_ALI_SAF_JIHUO_STATUS, false);
    }

    public void setAliSafJihuoStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_ALI_SAF_JIHUO_STATUS, status).apply();
    }


    public boolean isCheckSuperDoubleClickStatus() {
        // Defaults to false until setCheckSuperDoubleClickStatus stores a value.
        return prefs.getBoolean(KEY_CHECK_SUPER_DOUBLE_CLICK_STATUS, false);
    }

    public void setCheckSuperDoubleClickStatus(boolean status) {
        prefs.edit().putBoolean(KEY_CHECK_SUPER_DOUBLE_CLICK_STATUS, status).apply();
    }

    public Boolean isVolcSafCashStatus() {
        return prefs.getBoolean(KEY_VOLC_SAF_CASH_STATUS, false);
    }

    public void setVolcSafCashStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_VOLC_SAF_CASH_STATUS, status).apply();
    }

    public Boolean isVolcSafRegisterStatus() {
        return prefs.getBoolean(KEY_VOLC_SAF_REGISTER_STATUS, false);
    }

    public void setVolcSafRegisterStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_VOLC_SAF_REGISTER_STATUS, status).apply();
    }

    public Boolean isVolcSafJihuoStatus() {
        return prefs.getBoolean(KEY_VOLC_SAF_JIHUO_STATUS, false);
    }

    public void setVolcSafJihuoStatus(Boolean status) {
        prefs.edit().putBoolean(KEY_VOLC_SAF_JIHUO_STATUS, status).apply();
    }


    public String getAccessToken() {
        // Holds the userId argument from login, not the token; clearLoginState sets it to an empty
        // string.
        return prefs.getString(KEY_ACCESS_TOKEN, "");
    }
    public void setAccessToken(String key) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, key).apply();
    }

    /**
     * 是否弹出引导步骤
     *
     * @return return true
     */
    public boolean isShowGuideStep() {
        // Defaults to true until setShowGuideStep stores false.
        return prefs.getBoolean(KEY_SHOW_GUIDE_STEP, true);
    }

    public void setShowGuideStep(boolean paopao_dialog) {
        prefs.edit().putBoolean(KEY_SHOW_GUIDE_STEP, paopao_dialog).apply();
    }

    //真人认证
    public void setSuccessCount(int value) {
        prefs.edit().putInt(KEY_SUCCESS_COUNT, value).apply();
    }

    public int getSuccessCount() {
        // Returns 0 until a count is stored.
        return prefs.getInt(KEY_SUCCESS_COUNT, 0);
    }

    /**
     * 触发真人认证的数量
     *
     * @param value
     */
    public void setCoralTaskNum(int value) {
        prefs.edit().putInt(KEY_CORAL_TASK_NUM, value).apply();
    }

    /**
     * 触发真人认证的数量
     *
     * @return 默认一次
     */
    public int getCoralTaskNum() {
        return prefs.getInt(KEY_CORAL_TASK_NUM, 1);
    }

    /**
     * 日历提醒
     */
    public boolean isCalendarRemind() {
        return prefs.getBoolean(KEY_CALENDAR_IS_REMIND, false);
    }

    public void setCalendarRemind(boolean is_remind) {
        prefs.edit().putBoolean(KEY_CALENDAR_IS_REMIND, is_remind).apply();
    }

    public void setNewOrOld(boolean value) {
        prefs.edit().putBoolean(KEY_AUTO_NEW_PERCENTAGE, value).apply();
    }

    /**
     * 真人认证调用次数
     * @param value
     */
    public void setCoralLoadCount(int value) {
        prefs.edit().putInt(KEY_CORAL_LOAD_COUNT, value).apply();
    }
    public int getCoralLoadCount(){
        // Returns 0 until setCoralLoadCount stores a value.
        return prefs.getInt(KEY_CORAL_LOAD_COUNT, 0);
    }

    /**
     * 根据远程配置设置广告刷新频率和横屏视频广告频率
     */
    public void saveConfigInfo(ConfigInfo info) {
        // A null config is ignored. Non-positive values are replaced: home_ad_refresh_rate 0
        // stores 4 and 7 stores 7; advert_video_ad_num -2 stores 1 and 3 stores 3.
        if (info == null) return;
        int homeAdRefreshRate = info.getHome_ad_refresh_rate();
        setAdvertRate(homeAdRefreshRate <= 0 ? 4 : homeAdRefreshRate);
        int advertVideoAdNum = info.getAdvert_video_ad_num();
        setHorizontalRate(advertVideoAdNum <= 0 ? 1 : advertVideoAdNum);
    }


    /**
     * 保存登录信息
     *
     * @param token
     * @param userId
     */
    public void loginSimple(final Context context, String token, String userId, String name, int userType) {
        // Passes null for dataBean, so the home intent gets no loginDataBean extra.
        login(context, token, userId, null, name, userType);
    }

    /**
     * 保存登录信息
     *
     * @param token
     * @param userId
     */
    public void login(final Context context, String token, String userId, final LoginBean.DataBean dataBean, String name, int userType) {
        // Token "abc" and userId "42" store "abc 42" both as the saved token and as
        // ShuaApplication.sessionToken.
        String tokens = token + " " + userId;
        setToken(tokens);
        ShuaApplication.sessionToken = tokens;
        // The userType number is saved as the user id text (1 becomes "1") until the profile
        // callback replaces it; user-scoped or date-scoped keys built before then use this value.
        setUserId(userType + "");
        // The userId argument becomes the access token, both in memory and in prefs.
        ShuaApplication.accessToken = userId;
        setAccessToken(userId);
        // Captured in a final local so the anonymous callback can read it.
        final String finalName = name;

        // The toast and navigation after this call sit outside the callback, so they run whether
        // the profile request succeeds or fails.
        ApiService.getInstance().getUserInfo(new DataCallback<Me>() {
            @Override
            public void onSuccess(Me me) {
                // Only a response with a true status updates state; a false status changes nothing
                // and shows no message.
                if (me.isStatus()) {
                    ShuaApplication.gameStatus = me.getData().isGame_status();
                    ShuaApplication.newThreeCashStatus = me.getData().isNew_three_cash_status();
                    AppPrefs.getInstance().setNewOrOld(me.getData().isNew_or_old());
                    MobclickAgent.onProfileSignIn(finalName, me.getData().getLogin_user_id() + "");
                    // Replaces the provisional userType-based id with the real login user id;
                    // per-user keys read after this point use it.
                    AppPrefs.this.setUserId(me.getData().getLogin_user_id() + "");
                    AppPrefs.this.setUserPhone(me.getData().getLogin_user_mobile() + "");
                    ShuaApplication.isBindWechat = me.getData().isIs_bind_wechat();
                    AppPrefs.getInstance().setWebchatName(me.getData().getWechat_nick_name());
                    // Compares with the id saved at the last logout: last "42" and now 57 resets
                    // the four guide flags to true, while logging in again as 42 keeps their
                    // current values. With no earlier logout the last id is empty, so any id
                    // triggers the reset.
                    if(!Integer.toString(me.getData().getLogin_user_id()).equals(AppPrefs.this.getLastUserId())){
                        AppPrefs.this.setGiftBubbleGuide(true);
                        AppPrefs.this.setGiftShareGuide(true);
                        AppPrefs.this.setGiftLikeGuide(true);
                        AppPrefs.this.setHomeTotixianGuide(true);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the server message as a toast; nothing written above is rolled back, so
                // the token and ids stay stored.
                ToastUtil.show(context, msg);
            }
        });
        ToastUtil.show(context, "登录成功");
        Intent intent = new Intent(context, GameHomeActivity.class);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
        // existing back stack so back does not lead to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (dataBean != null) {
            // Attached only when the caller supplied a bean, so the receiving screen has to handle
            // the extra being absent.
            intent.putExtra("loginDataBean", dataBean);
        }
        context.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public void logoutToSplash(Context context) {
        // Signs out of the analytics profile, then clears state; the flags clear the back stack,
        // and the extra action "logout" is added for the splash screen to read.
        MobclickAgent.onProfileSignOff();
        clearLoginState();
        Intent intent = new Intent(context, GameSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("action", "logout");
        context.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public void logoutFromActivity(Activity activity) {
        MobclickAgent.onProfileSignOff();
        clearLoginState();
        // Started with no flags or extras, so the existing stack stays under the splash screen
        // unless the caller finishes activities itself.
        activity.startActivity(new Intent(activity, GameSplashActivity.class));
    }

    public void clearSession(final Context context) {
        // Same sign-off and state clearing as the logout methods, but starts no activity.
        MobclickAgent.onProfileSignOff();
        clearLoginState();
    }

    private void clearLoginState() {
        // Memory and prefs are both cleared, so a later hasSessionToken or getToken sees no
        // session.
        ShuaApplication.sessionToken = "";
        setToken("");
        ShuaApplication.accessToken = "";
        ShuaApplication.userInfo = null;
        setAccessToken("");
        setButtleFistGuide(false);
        setButtleLastGuide(false);
        // Saves the current user id as the last id for login's comparison. The user id key itself
        // is not cleared, so user-scoped and date-scoped keys keep resolving to this account until
        // the next login rewrites it.
        setLastUserId(getUserId());
        setUserAvatar("");
        setWebchatName("");
        setWechatOpenId("");
        setWechatUnionid("");
    }


    /**
     * 保存双倍活动配置信息
     *
     * @param
     */
    public void saveSuperDoubleBean(SuperDoubleBean bean) {
        // A null bean stores an empty string instead of removing the key; getSuperDoubleBeanInfo
        // turns that back into null.
        try {
            if (bean != null) {
                Gson gson = new Gson();
                prefs.edit().putString(KEY_SUPERDOUBLE_BEAN_INFO, gson.toJson(bean)).apply();
            } else {
                prefs.edit().putString(KEY_SUPERDOUBLE_BEAN_INFO, "").apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取双倍活动配置信息
     *
     * @return
     */
    public SuperDoubleBean getSuperDoubleBeanInfo() {
        try {
            // There is no empty check before parsing: Gson returns null for an empty string, so a
            // missing or cleared entry yields null, and a parse failure is caught and also gives
            // null.
            String superdouble_json = prefs.getString(KEY_SUPERDOUBLE_BEAN_INFO, "");
            Gson gson = new Gson();
            SuperDoubleBean info = gson.fromJson(superdouble_json, SuperDoubleBean.class);
            return info;
        } catch (Exception err) {
            return null;
        }
    }


    /**
     * Same null-to-empty-string handling as saveSuperDoubleBean, for the ActiveConfigInfo entry.
     */
    public void saveSuperDoubleConfig(ActiveConfigInfo bean) {
        try {
            if (bean != null) {
                Gson gson = new Gson();
                prefs.edit().putString(KEY_SUPERDOUBLE_CONFIG_INFO, gson.toJson(bean)).apply();
            } else {
                prefs.edit().putString(KEY_SUPERDOUBLE_CONFIG_INFO, "").apply();
            }
        } catch (Exception e) {
        }
    }

    public ActiveConfigInfo getSuperDoubleConfigInfo() {
        try {
            // Same reading rules as getSuperDoubleBeanInfo: empty, cleared or unparsable entries
            // all come back as null.
            String superdouble_json = prefs.getString(KEY_SUPERDOUBLE_CONFIG_INFO, "");
            Gson gson = new Gson();
            ActiveConfigInfo info = gson.fromJson(superdouble_json, ActiveConfigInfo.class);
            return info;
        } catch (Exception err) {
            return null;
        }
    }

    public void setLastLocation(String adCode) {
        // The value is stored as given, with no check of its format.
        prefs.edit().putString(KEY_LAST_LOCATION, adCode).apply();
    }

    public String getLastLocation() {
        return prefs.getString(KEY_LAST_LOCATION, "");
    }


    //设置双倍播放秒数
    public void setSuperDoublePlaySecond(int second) {
        prefs.edit().putInt(KEY_NEW_DOUBLE_PLAY_SECOND, second).apply();
    }
    public int getSuperDoublePlaySecond(){
        // Returns 30 until a value is stored.
        return prefs.getInt(KEY_NEW_DOUBLE_PLAY_SECOND , 30);
    }

    //设置启动双倍比例
    public void setSuperStartRate(int limit){
        prefs.edit().putInt(KEY_SUPER_START_RATE, limit).apply();
    }
    public int getSuperStartRate(){
        // Start rate, end rate and limit all return 0 until set.
        return prefs.getInt(KEY_SUPER_START_RATE, 0);
    }

    public void setSuperEndRate(int limit){
        prefs.edit().putInt(KEY_SUPER_END_RATE, limit).apply();
    }
    public int getSuperEndRate(){
return prefs.getInt(KEY_SUPER_END_RATE, 0);
    }

    public void setSuperLimit(int limit){
        prefs.edit().putInt(KEY_SUPER_LIMIT, limit).apply();
    }
    public int getSuperLimit(){
        return prefs.getInt(KEY_SUPER_LIMIT, 0);
    }

    public void setSuperCash(int limit){
        prefs.edit().putInt(KEY_SUPER_CASH, limit).apply();
    }
    public int getSuperCash(){
        // Returns 3 until a value is stored.
        return prefs.getInt(KEY_SUPER_CASH, 3);
    }

    public Boolean isSpOaidSubmitted(){
        // Defaults to false until setSpOaidSubmitted stores true.
        return prefs.getBoolean(KEY_SP_OAID_SUBMIT, false);
    }
    public void setSpOaidSubmitted(Boolean submited){
        prefs.edit().putBoolean(KEY_SP_OAID_SUBMIT, submited).apply();
    }
    public String getSpOaid(){
       // Returns an empty string until setSpOaid stores a value; the CN oaid below has its own
       // key.
       return prefs.getString(KEY_SP_OAID, "");
    }
    public void setSpOaid(String oaid){
        prefs.edit().putString(KEY_SP_OAID, oaid).apply();
    }


    public String getSpCnOaid(){
        return prefs.getString(KEY_SP_CN_OAID, "");
    }
    public void setSpCnOaid(String oaid){
        prefs.edit().putString(KEY_SP_CN_OAID, oaid).apply();
    }

    public void setH5Version(int version){
        prefs.edit().putInt(KEY_H5_VERSION, version).apply();
    }

    public int getH5Version(){
        // Returns -1 when never set, so any stored version can be told apart from none.
        return prefs.getInt(KEY_H5_VERSION, -1);
    }

    public boolean isDramaTabSwitch(){
        // Defaults to true until setDramaTabSwitch stores false.
        return prefs.getBoolean(KEY_DRAMA_TAB_SWITCH, true);
    }

    public void setDramaTabSwitch(boolean isSwitch){
        prefs.edit().putBoolean(KEY_DRAMA_TAB_SWITCH, isSwitch).apply();
    }

    public void setDramaSlipCount(int slip_count){
        prefs.edit().putInt(KEY_DRAMA_SLIP_COUNT, slip_count).apply();
    }

    public int getDramaSlipCount(){
        // The slip and click counts both return 1 until set.
        return prefs.getInt(KEY_DRAMA_SLIP_COUNT, 1);
    }


    public void setDramaClickCount(int click_count){
        prefs.edit().putInt(KEY_DRAMA_CLICK_COUNT, click_count).apply();
    }

    public int getDramaClickCount(){
        return prefs.getInt(KEY_DRAMA_CLICK_COUNT, 1);
    }

    public boolean isUpdateNeedReport(){
        // Defaults to false until setUpdateNeedReport stores a value.
        return prefs.getBoolean(KEY_UPDATE_NEED_REPORT, false);
    }

    public void setUpdateNeedReport(boolean isNeedReport){
        prefs.edit().putBoolean(KEY_UPDATE_NEED_REPORT, isNeedReport).apply();
    }
    /**
     * 设置视频id
     *
     * @param
     */
    public void setVideoId(String videoId) {
        prefs.edit().putString(KEY_VIDEO_ID, videoId).apply();
    }

    /**
     * 获取视频id
     *
     * @return
     */
    public String getVideoId() {
        // Returns an empty string until setVideoId stores a value.
        return prefs.getString(KEY_VIDEO_ID, "");
    }

    /**
     * 设置视频内容类型
     *
     * @param
     */
    public void setVideoContentType(int contentType) {
        prefs.edit().putInt(KEY_VIDEO_CONTENT_TYPE, contentType).apply();
    }

    /**
     * 获取视频内容类型
     *
     * @return
     */
    public int getVideoContentType() {
        // Returns 0 until setVideoContentType stores a value.
        return prefs.getInt(KEY_VIDEO_CONTENT_TYPE, 0);
    }

    public boolean hasSessionToken() {

        // Checks only the static ShuaApplication.sessionToken, not the saved KEY_TOKEN, so the
        // result shows only what login or other code has put into that field.
        return !TextUtils.isEmpty(ShuaApplication.sessionToken);
    }


    public String getUserScopedString(String key) {
        // The key is user id + "_" + key, so "profile" for user "42" reads "42_profile"; the game
        // methods below use the same form, so passing one of their key names here reads the same
        // entry.
        return prefs.getString(getUserId() + "_" + key, "");
    }

    public void setUserScopedString(String key, String value) {
        prefs.edit().putString(getUserId() + "_" + key, value).apply();
    }

    public void setGameLevelWaitReward(boolean value){
        // Saved under user id + "_" + KEY_GAME_LEVEL_IS_WAIT_REWARD, so each account has its own
        // flag.
        prefs.edit().putBoolean( getUserId() + "_" + KEY_GAME_LEVEL_IS_WAIT_REWARD, value).apply();
    }

    public Boolean isGameLevelWaitReward(){
        // Defaults to false for an account that never stored the flag.
        return prefs.getBoolean(getUserId() + "_" + KEY_GAME_LEVEL_IS_WAIT_REWARD, false);
    }


    public Boolean isGamePassGuideStatus(){
        // Defaults to false for an account that never stored the flag.
        return prefs.getBoolean(getUserId() + "_" + KEY_GAME_PASS_GUIDE_STATUS, false);
    }

    public void setGamePassGuideStatus(boolean status){
        prefs.edit().putBoolean(getUserId() + "_" + KEY_GAME_PASS_GUIDE_STATUS, status).apply();
    }



    public void setGameTotalLevel(int total_level){
        prefs.edit().putInt( getUserId() + "_" + KEY_GAME_TOTAL_LEVEL, total_level).apply();
    }

    public int getGameTotalLevel(){
        // Returns 0 for an account with no saved total.
        return prefs.getInt(getUserId() + "_" + KEY_GAME_TOTAL_LEVEL, 0);
    }

    public int incrementGameTotalLevel() {
        try {
            // Returns the new total: a stored 4 writes and returns 5, and with nothing stored, 0
            // becomes 1.
            int nextTotal = getGameTotalLevel() + 1;
            prefs.edit().putInt(getUserId() + "_" + KEY_GAME_TOTAL_LEVEL, nextTotal).apply();
            return nextTotal;
        } catch (Exception e) {
            return getGameCurLevel();
        }
    }



    public void setGameH5Url(String url) {
        // Saved without the user id prefix, unlike the other game entries.
        prefs.edit().putString( KEY_GAME_H5_URL, url).apply();
    }

    public String getGameH5Url() {
        return prefs.getString(KEY_GAME_H5_URL, "");
    }



    public void setGameRealNameAuthStatus(boolean status) {
        prefs.edit().putBoolean( getUserId() + "_" + KEY_GAME_REAL_NAME_AUTH_STATUS, status).apply();
    }


    public Boolean isGameRealNameAuthStatus() {
        // Per-user flag, defaulting to false.
        return prefs.getBoolean( getUserId() + "_" + KEY_GAME_REAL_NAME_AUTH_STATUS, false);
    }


    public int getGameCurLevel() {
        // Defaults to 1, so an account with no saved level starts at level 1.
        return prefs.getInt( getUserId() + "_" + KEY_GAME_CUR_LEVEL, 1);
    }

    public int incrementGameCurLevel() {
        try {
            // With nothing stored, the default 1 becomes 2, which is written and returned; a
            // stored 6 becomes 7.
            int next = getGameCurLevel() + 1;
            prefs.edit().putInt( getUserId() + "_" + KEY_GAME_CUR_LEVEL, next).apply();
            return next;
        } catch (Exception e) {
            return getGameCurLevel();
        }
    }

    /**
     * 双倍活动参数1
     *
     * @param parameter1
     */
    public void setSuperdoubleParameter1(String parameter1){
        // Stored as raw text and read back with an empty-string default.
        prefs.edit().putString( KEY_SUPERDOUBLE_PARAMETER1, parameter1).apply();
    }

    public String getSuperDoubleParameter1() {
        return prefs.getString(KEY_SUPERDOUBLE_PARAMETER1, "");
    }

    /**
     * 双倍活动参数2
     *
     * @param parameter2
     */
    public void setSuperdoubleParameter2(String parameter2) {
        prefs.edit().putString(KEY_SUPERDOUBLE_PARAMETER2, parameter2).apply();
    }

    public String getSuperDoubleParameter2() {
        return prefs.getString(KEY_SUPERDOUBLE_PARAMETER2, "");
    }


    public boolean hasFlagToday(String key) {
        // The key is key + user id + formatted date, the same form as the sign and count keys: a
        // flag set under one date string reads false under the next, and reads false for another
        // user.
        String today = DateUtil.format(new Date());
        String realKey = key + getUserId() + today;
        return prefs.getBoolean(realKey, false);
    }

    public void setFlagToday(String key, boolean flag) {
        // Must build the key exactly as hasFlagToday does, or the two calls address different
        // entries.
        String today = DateUtil.format(new Date());
        String realKey = key + getUserId() + today;
        prefs.edit().putBoolean(realKey, flag).apply();
    }

    public Boolean isPrivacy(){
        // Defaults to false until setPrivacy stores a value.
        return prefs.getBoolean(KEY_PRIVACY, false);
    }
    public void setPrivacy(Boolean privacy){
        prefs.edit().putBoolean(KEY_PRIVACY, privacy).apply();
    }


    public String getMistakeConfig(){
        // Stored as raw text; this class does not parse it.
        return prefs.getString(KEY_MISTAKE_CONFIG, "");
    }

    public void setMistakeConfig(String config){
        prefs.edit().putString(KEY_MISTAKE_CONFIG, config).apply();
    }


    public int getSuperDoubleGiftOpen() {
        // Returns 0 until setSuperDoubleGiftOpen stores a value.
        return prefs.getInt(KEY_SUPER_DOUBLE_GIFT_OPEN, 0);
    }

    /**
     * 提现引导浮窗设置
     *
     * @param set
     */
    public void setSuperDoubleGiftOpen(int set) {
        prefs.edit().putInt(KEY_SUPER_DOUBLE_GIFT_OPEN, set).apply();
    }

    /**
     * 每分钟双倍权限监测
     */
    public void setOpenSuperDoublePermissionStatus(boolean status){
        prefs.edit().putBoolean(KEY_OPEN_SUPER_DOUBLE_PERMISSION_STATUS, status).apply();
    }
    public boolean getOpenSuperDoublePermissionStatus(){
        // Defaults to true until false is stored.
        return prefs.getBoolean(KEY_OPEN_SUPER_DOUBLE_PERMISSION_STATUS, true);
    }

}
