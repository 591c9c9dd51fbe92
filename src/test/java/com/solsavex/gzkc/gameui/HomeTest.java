/*
 * Robolectric tests of GameHomeActivity that act as its page and its user would, then check what
 * reaches the screen, the page and the test server. Each test signs in, often through signedIn,
 * and builds the activity with open. It sends page messages through BridgeWebView's public bridge.
 * Answers are read back from the last script the view evaluated, popups from the latest dialog,
 * and pay from the server's user record. AppPrefs, ShuaApplication's wallet info and bubble count,
 * and ActiveConfig.state are shared statics, so a test sets what it needs before the screen opens.
 * Delays such as idle(1500) let RewardVideoAd's one-second callbacks run before a result is
 * checked.
 */
package com.solsavex.gzkc.gameui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.baidu.mobads.tools.ToolsActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lxj.xpopup.core.BasePopupView;
import com.solsavex.gzkc.AppTestBase;
import com.solsavex.gzkc.R;
import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.advert.popup.SuperDoubleManger;
import com.solsavex.gzkc.bean.ActiveConfig;
import com.solsavex.gzkc.gameui.popup.GameDoublePopup;
import com.solsavex.gzkc.gameui.popup.GameNormalRewardPopup;
import com.solsavex.gzkc.gameui.popup.NewUserAfterPopup;
import com.solsavex.gzkc.gameui.popup.NewUserBeforePopup;
import com.solsavex.gzkc.gameui.popup.PassGamePopup;
import com.solsavex.gzkc.gameui.popup.PermissionMainPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

public class HomeTest extends AppTestBase {

    /**
     * Takes the second space-separated part of the stored token as the id, so a token whose second
     * part is 42 gives 42. A token with no space, or with a non-numeric second part, throws.
     */
    private static int userId() {
        return Integer.parseInt(AppPrefs.getInstance().getToken().split(" ")[1]);
    }

    /**
     * Signs in past the first-start popups, once the stored user id (which per-user settings use)
     * is the server's.
     */
    private static Intent signedIn() {
        Intent intent = signIn();
        intent.removeExtra("loginDataBean");
        // Marked as already shown, so the screen skips PermissionMainPopup; the permission tests
        // reach that popup by leaving this unset.
        AppPrefs.getInstance().setFirstPermissionDialog(true);
        // Waits until the stored user id string matches the server's numeric id, e.g. "42" against
        // 42 turned into "42".
        waitFor(() -> AppPrefs.getInstance().getUserId().equals("" + userId()));
        return intent;
    }

    private static ActivityController<GameHomeActivity> open(Intent intent) {
        // setup() takes the activity through create, start and resume. The wait then holds until a
        // wallet has been loaded, which the balance and level checks depend on.
        ActivityController<GameHomeActivity> home = Robolectric.buildActivity(GameHomeActivity.class, intent).setup();
        waitFor(() -> ShuaApplication.getWalletInfo() != null);
        return home;
    }

    private static BridgeWebView web(GameHomeActivity home) {
        // The game page is the first child of fl_webview; the cast fails if anything else sits
        // there first.
        return (BridgeWebView) ((ViewGroup) home.findViewById(R.id.fl_webview)).getChildAt(0);
    }

    /**
     * Whether the page's last word from the app is the answer "1" to its call callbackId.
     */
    private static boolean answered(BridgeWebView web, String callbackId) {
        // Only the last evaluated script counts, so any later call into the page, such as a sound
        // toggle, hides an earlier answer.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Matches the JSON that respond builds, with responseId before responseData:
        // respond("end1", "1") gives {"responseId":"end1","responseData":"1"}.
        return js != null && js.contains("\"responseId\":\"" + callbackId + "\",\"responseData\":\"1\"");
    }

    private static boolean showing(Class<?> popup) {
        Dialog dialog = latestDialog();
        // The popup is found from its close button. No dialog, a hidden one, or one without
        // btn_close gives null, and isInstance(null) is false.
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.btn_close);
        // Climbs to the nearest BasePopupView ancestor, whose exact class is then compared.
        while (view != null && !(view instanceof BasePopupView)) {
            view = (View) view.getParent();
        }
        return popup.isInstance(view);
    }

    private static String text(GameHomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int digit(GameHomeActivity home, int id) {
        // Gives the resource the digit image was made from, so tests compare it with
        // R.mipmap.ic_game_textN.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void gameEnd(BridgeWebView web, String callbackId) {
        web.bridge.send("GameEnd", "", callbackId);
        // A layout pass pending from a closed popup holds later messages until its frame runs.
        idle(100);
    }

    @Test
    public void homeOpensWithGameWalletLevelProgressDigitsAndStrip() {
        Intent intent = signedIn();
        // Stored before the screen opens, so the page loads this URL.
        AppPrefs.getInstance().setGameH5Url("https://game.example/h5/index.html");
        AppPrefs.getInstance().incrementGameCurLevel();
        server.findUser(userId()).points = 4321;
        GameHomeActivity home = open(intent).get();
        ProgressBar level = home.findViewById(R.id.pro_level);
        ProgressBar bottom = home.findViewById(R.id.pro_bottom_rp);
        // Both bars get their maxima only after loading, so the checks below wait for 5 and 10.
        waitFor(() -> level.getMax() == 5 && bottom.getMax() == 10);

        assertEquals("https://game.example/h5/index.html", shadowOf(web(home)).getLastLoadedUrl());
        // A sub-resource that fails to load leaves the page as it is.
        AppPrefs.getInstance().setGameH5Url("https://game.example/h5/v2.html");
        // Every call on this proxy answers false, so isForMainFrame() is false and the error is
        // for a sub-resource.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(web(home)).getWebViewClient().onReceivedError(web(home), image, null);
        assertEquals("https://game.example/h5/index.html", shadowOf(web(home)).getLastLoadedUrl());
        assertEquals("4321", text(home, R.id.tv_balance));
        assertEquals("2", text(home, R.id.tv_game_level));
        // A new account starts with the first cycle full, its red packet waiting to be claimed.
        assertEquals(5, level.getProgress());
        assertEquals("5/5", text(home, R.id.tv_pro_text));
        // 0 of 10 bottom red packets taken today.
        assertEquals(View.GONE, home.findViewById(R.id.img_num1).getVisibility());
        assertEquals(R.mipmap.ic_game_text0, digit(home, R.id.img_num2));
        assertEquals(R.mipmap.ic_game_text1, digit(home, R.id.img_num3));
        assertEquals(R.mipmap.ic_game_text0, digit(home, R.id.img_num4));
        assertEquals(0, bottom.getProgress());
        assertEquals(30, ((RecyclerView) home.findViewById(R.id.rv_scroll_reward)).getAdapter().getItemCount());
    }

    @Test
    public void gameEndPaysLevelVideoIntoDoublePopupUntilDayLimit() {
        Intent intent = signedIn();
        // The two counts of 14 leave the day at 28. end1's level reward and its double bring it to
        // 30.
        server.findUser(userId()).todayCounts.put("90", 14);
        server.findUser(userId()).todayCounts.put("91", 14);
        GameHomeActivity home = open(intent).get();
        BridgeWebView web = web(home);
        web.bridge.send("GameStart", "", "start");
        // GameStart is answered at once and hides the view_web layer.
        waitFor(() -> answered(web, "start"));
        assertEquals(View.GONE, home.findViewById(R.id.view_web).getVisibility());

        gameEnd(web, "end1");
        waitFor(() -> showing(PassGamePopup.class));
        assertEquals("+1000", text(latestDialog(), R.id.tv_point));
        // The page stays unanswered while the pass popup waits for a choice.
        assertFalse(answered(web, "end1"));
        clickInDialog(R.id.btn_confirm);
        // Longer than RewardVideoAd's one-second delay, so its close callbacks have run and the
        // reward is paid.
        idle(1500);
        waitFor(() -> showing(GameDoublePopup.class));
        assertEquals("+1000", text(latestDialog(), R.id.tv_point));
        assertEquals("翻倍 x2", text(latestDialog(), R.id.tv_times));
        // end1 is answered once the level reward, here 1000 points, is paid.
        assertTrue(answered(web, "end1"));
        assertEquals(1000, server.findUser(userId()).points);
        // Held before the click so the later checks stay on this popup.
        Dialog popup = latestDialog();
        clickInDialog(R.id.btn_confirm);
        idle(1500);
        // The confirm button hides once the double is paid: 1000 more makes 2000.
        waitFor(() -> popup.findViewById(R.id.btn_confirm).getVisibility() == View.GONE);
        assertEquals(2000, server.findUser(userId()).points);
        popup.findViewById(R.id.btn_close).performClick();

        // Level rewards and doubles use up the day's 30: the page is answered at once, no popup,
        // also on a new home screen.
        gameEnd(web, "end2");
        assertTrue(answered(web, "end2"));
        assertFalse(showing(PassGamePopup.class));
        assertEquals("3", text(home, R.id.tv_game_level));
        // Clearing the wallet makes open wait for the new screen's own load, instead of passing at
        // once on the old value.
        ShuaApplication.setWalletInfo(null);
        BridgeWebView again = web(open(intent).get());
        gameEnd(again, "end3");
        assertTrue(answered(again, "end3"));
        assertFalse(showing(PassGamePopup.class));
    }

    @Test
    public void gameEndCloseAnswersPageAndTopProgressFillsOnce() {
        Intent intent = signedIn();
        AppPrefs.getInstance().setGameTotalLevel(3);
        GameHomeActivity home = open(intent).get();
        waitFor(() -> "3/5".equals(text(home, R.id.tv_pro_text)));
        BridgeWebView web = web(home);

        gameEnd(web, "end1");
        waitFor(() -> showing(PassGamePopup.class));
        // Closing instead of confirming answers the page at once, with no video.
        clickInDialog(R.id.btn_close);
        assertTrue(answered(web, "end1"));
        assertEquals("2", text(home, R.id.tv_game_level));
        assertEquals(4, ((ProgressBar) home.findViewById(R.id.pro_level)).getProgress());
        assertEquals("1", text(home, R.id.tv_level_number));

        // The fifth level completes the cycle; further levels wait for its red packet.
        for (String end : new String[]{"end2", "end3"}) {
            gameEnd(web, end);
            clickInDialog(R.id.btn_close);
        }
        assertEquals("5/5", text(home, R.id.tv_pro_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_top_hint).getVisibility());
        assertEquals(5, AppPrefs.getInstance().getGameTotalLevel());
        assertEquals("4", text(home, R.id.tv_game_level));
    }

    @Test
    public void doublePopupRefusalResetsThenVideoShowsDoubledResult() {
        GameHomeActivity home = openHome();
        // The red packet leads through a video to the double popup, with 800 paid before it shows.
        click(home, R.id.img_redpacket);
        idle(1500);
        waitFor(() -> showing(GameDoublePopup.class));
        Dialog popup = latestDialog();

        // The server refuses the flow-2 reward once it has ended the session.
        int id = userId();
        String token = server.findUser(id).token;
        server.findUser(id).token = "ended";
        clickInDialog(R.id.btn_confirm);
        idle(1500);
        waitForToast("登录已过期，请重新登录");
        // After the refusal the popup keeps its offer: still +800, confirm still visible, nothing
        // more paid.
        assertTrue(popup.isShowing());
        assertEquals("+800", text(popup, R.id.tv_point));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(800, server.findUser(id).points);

        // With the token restored, the same button retries, and 800 doubled gives 1600.
        server.findUser(id).token = token;
        popup.findViewById(R.id.btn_confirm).performClick();
        idle(1500);
        waitFor(() -> popup.findViewById(R.id.btn_confirm).getVisibility() == View.GONE);
        assertEquals("+1600", text(popup, R.id.tv_point));
        assertEquals(1600, server.findUser(id).points);
    }

    @Test
    public void newUserWatchesVideoThenBonusFliesIntoBalanceAndGuideShows() {
        // This skips signedIn's wait, so the new-user popup from the first start still shows.
        Intent intent = signIn();
        AppPrefs.getInstance().setFirstPermissionDialog(true);
        GameHomeActivity home = Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
        waitFor(() -> showing(NewUserBeforePopup.class) && ShuaApplication.getWalletInfo() != null);
        clickInDialog(R.id.btn_confirm);
        idle(1500);
        waitFor(() -> showing(NewUserAfterPopup.class));
        assertEquals("+30000", text(latestDialog(), R.id.tv_point));

        clickInDialog(R.id.btn_close);
        // Each poll idles 100 ms so the fly and count-up animation can advance until the balance
        // reads 30000.
        waitFor(() -> {
            idle(100);
            return "30000".equals(text(home, R.id.tv_balance));
        });
        // A further second lets the guide appear after the count-up.
        idle(1000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_guide).getVisibility());
        assertFalse(AppPrefs.getInstance().isShowGuideStep());
    }

    @Test
    public void permissionPopupConfirmAsksPermissionsThenChecksLogin() {
        // Granted up front, so confirming needs no system permission dialog before the login
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(GameHomeActivity.class, signIn()).setup();
        waitFor(() -> showing(PermissionMainPopup.class));
        assertTrue(AppPrefs.getInstance().isFirstPermissionDialog());
        clickInDialog(R.id.btn_confirm);
        waitFor(() -> showing(NewUserBeforePopup.class));
        // Confirming leaves the second-dialog flag unset, unlike closing in the next test.
        assertFalse(AppPrefs.getInstance().isSecondPermissionDialog());
    }

    @Test
    public void permissionPopupCloseSetsSecondFlagThenChecksLogin() {
        Robolectric.buildActivity(GameHomeActivity.class, signIn()).setup();
        waitFor(() -> showing(PermissionMainPopup.class));
        clickInDialog(R.id.btn_close);
        assertTrue(AppPrefs.getInstance().isSecondPermissionDialog());
        // There is no wait here: the new-user popup is already up when the close click returns.
        assertTrue(showing(NewUserBeforePopup.class));
    }

    @Test
    public void rewardPopupClosesIntoCoinFlyAndBalanceCountUp() {
        Intent intent = signedIn();
        server.findUser(userId()).points = 5000;
        GameHomeActivity home = open(intent).get();
        // Fifteen seconds pass before the super task entry is expected to show.
        idle(15000);
        waitFor(() -> home.findViewById(R.id.rl_super_task).getVisibility() == View.VISIBLE);
        click(home, R.id.rl_super_task);
        clickInDialog(R.id.btn_confirm);
        idle(1500);
        waitFor(() -> showing(GameNormalRewardPopup.class));
        assertEquals("+2000", text(latestDialog(), R.id.tv_point));
        // The balance stays at 5000 until the reward popup is confirmed.
        assertEquals("5000", text(home, R.id.tv_balance));

        latestDialog().findViewById(R.id.btn_confirm).performClick();
        Set<String> shown = new HashSet<>();
        // Polls every 50 ms, recording each balance shown until 7000 appears.
        waitFor(() -> {
            idle(50);
            shown.add(text(home, R.id.tv_balance));
            return shown.contains("7000");
        });
        // Dropping the start and end values leaves any in-between ones; e.g. 5000, 6000, 7000
        // leaves 6000.
        shown.remove("5000");
        shown.remove("7000");
        assertFalse("counts up in steps", shown.isEmpty());
    }

    @Test
    public void pauseStopsAndResumePlaysPageSoundAndReshowsSuperFlow() {
        ActivityController<GameHomeActivity> home = open(signedIn());
        BridgeWebView web = web(home.get());
        idle(2500); // past the start's attachHome
        home.pause();
        // Pausing tells the page to stop sound with data "0"; the check needs that to be the last
        // script run.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"handlerName\":\"playOrStopSound\",\"data\":\"0\""));

        // A super task left running re-shows its popup on return.
        ActiveConfig.state = SuperDoubleManger.EnterState.CASH_SUPER_SUPER.getValue();
        // Resuming sends "1" and, with the state set above, shows a popup that has tv_progress.
        home.resume();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"handlerName\":\"playOrStopSound\",\"data\":\"1\""));
        assertTrue(latestDialog().isShowing() && latestDialog().findViewById(R.id.tv_progress) != null);

        // Leaving the screen stops its timers and its red packets' endless cycle; the start's calls
        // are all answered first, so no late answer starts a timer again.
        settle();
        // The activity is kept so its views can still be read after destroy.
        GameHomeActivity activity = home.get();
        home.pause().stop().destroy();
        // Bubble shows are counted in a static, which must not change over the next 30 s.
        int shows = ShuaApplication.bubbleShowCount;
        idle(30000);
        assertEquals(shows, ShuaApplication.bubbleShowCount);
        Set<Float> rotations = new HashSet<>();
        // Ten samples 130 ms apart must all find the same rotation, so the red packet is no longer
        // turning.
        for (int i = 0; i < 10; i++) {
            idle(130);
            rotations.add(activity.findViewById(R.id.img_rp_left).getRotation());
        }
        assertEquals(1, rotations.size());
    }

    @Test
    public void avatarOpensBaiduTools() {
        GameHomeActivity home = openHome();
        click(home, R.id.img_avatar);
        // getNextStartedActivity reads the intent that was started, so ToolsActivity is matched by
        // class name.
        assertEquals(ToolsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
