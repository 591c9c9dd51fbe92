/*
 * Base class for the app's Robolectric tests. It starts one AppServer on port 8088 per test class
 * and resets the app's static state before each test. Its helpers drive screens the way a user
 * would. Answers land on the main looper but also need real time, so every wait polls: it advances
 * the looper clock and sleeps instead of blocking. signIn feeds openHome, and both depend on the
 * reset having run.
 */
package com.solsavex.gzkc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.util.ClickUtils;
import app.common.core.util.ConfigUtils;
import app.prefs.ApiService;
import app.prefs.AppPrefs;
import app.prefs.DataCallback;

import com.solsavex.gzkc.advert.popup.SuperDoubleManger;
import com.solsavex.gzkc.bean.ActiveConfig;
import com.solsavex.gzkc.bean.BaseData;
import com.solsavex.gzkc.bean.WalletInfo;
import com.solsavex.gzkc.gameui.GameHomeActivity;
import com.solsavex.gzkc.gameui.GameSplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs the app against the stand-in server: answers arrive on the main looper, which the tests
 * idle until what they wait for shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test in a class; tests read and change the server's users directly through
     * it.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = AppServer.start(8088);
    }

    /**
     * The app's singletons outlive one test's application; each test starts them afresh.
     */
    @Before
    public void resetApp() throws Exception {
        // Frames run only as the clock moves, so the home screen's endless animations leave idle.
        ShadowChoreographer.setPaused(true);
        AppPrefs.instance = null;
        // -1 is the state the home screen returns to once a super flow ends, which HomeRewardsTest
        // waits for.
        ActiveConfig.state = -1;
        ShuaApplication.sessionToken = "";
        ShuaApplication.doubleTimes = 0;
        ShuaApplication.setWalletInfo(null);
        ConfigUtils.setRewardTable(null);
        setStatic(SuperDoubleManger.class, "instance", null);
        // Puts the last click one full interval before time 0, so a click at the very start of the
        // clock is already MIN_CLICK_INTERVAL later.
        setStatic(ClickUtils.class, "lastClickTime", -ClickUtils.MIN_CLICK_INTERVAL);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField reaches private statics; a renamed field makes every test here fail
        // with NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Signs a new user in through the splash screen (login, real name) and returns the intent
     * that AppPrefs.login starts the home screen with.
     */
    protected static Intent signIn() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // A new user gets the real-name popup after login, and the wait covers the login round
        // trip.
        click(splash, R.id.btn_login);
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.et_name) != null);
        ((EditText) latestDialog().findViewById(R.id.et_name)).setText("张三");
        ((EditText) latestDialog().findViewById(R.id.et_id_number)).setText("11010519491231002X");
        // Confirming sends the real-name check, and the home intent shows up only after both login
        // and check have been answered.
        clickInDialog(R.id.btn_confirm);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // peek only looks, while get takes the intent off the queue, so later checks on this
        // splash see only newer starts.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Opens the home screen for a new user past the first-start popups, once its wallet shows.
     */
    protected static GameHomeActivity openHome() {
        Intent intent = signIn();
        intent.removeExtra("loginDataBean");
        AppPrefs.getInstance().setFirstPermissionDialog(true);
        GameHomeActivity home = Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
        // Home is ready once the wallet has loaded and the reward table has a "90" entry whose
        // point text is longer than one character; 100 ms more lets the views take those values.
        waitFor(() -> ShuaApplication.getWalletInfo() != null && ConfigUtils.getBubbleReward("90").getPoint().length() > 1);
        idle(100);
        return home;
    }

    /**
     * Runs every main-looper task that falls due within this much clock, moving the clock forward
     * as it goes.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Idles the main looper until the condition holds, letting server answers arrive.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds of 1 ms of looper time plus a 10 ms real sleep, about 3 s of wall
        // time, before the test fails.
        for (int i = 0; i < 300; i++) {
            // A pending layout holds the main looper's messages back until the clock moves.
            idle(1);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives server threads time to answer, which looper time alone does
                // not.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    // The app's calls go out one at a time: the answer to a new one means all earlier ones came.
    protected static void settle() {
        // A one-element array, because the callback may only capture effectively final locals.
        boolean[] done = {false};
        ApiService.getInstance().getWalletInfo(new DataCallback<BaseData<WalletInfo>>() {
            @Override
            public void onResponse(BaseData<WalletInfo> result) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog latestDialog() {
        // Null until some dialog has been shown in this test.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for a dialog showing a view of this id, then clicks it (a click a person could make).
     */
    protected static void clickInDialog(int id) {
        // Only a dialog that is showing counts, so one that has already been dismissed is never
        // clicked.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(id) != null);
        latestDialog().findViewById(id).performClick();
        // 600 ms of clock lets whatever the click posted run before the next step.
        idle(600);
    }

    protected static void click(Activity activity, int id) {
        // This does not wait: the view must already be on screen, or performClick fails with
        // NullPointerException.
        View view = activity.findViewById(id);
        view.performClick();
        idle(600);
    }

    protected static String text(Dialog dialog, int id) {
        // The id must name a TextView or a subclass of it; anything else throws
        // ClassCastException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
