/*
 * Exercises each reward entry on the home screen against AppServer. The user taps, then a popup or
 * video runs, and the server's point total and per-code daily counts in todayCounts are checked.
 * Tests edit the server's user directly to set balances and daily limits, then reopen home so it
 * loads the new state. Popups are found by the class of the view a dialog shows. Every wait goes
 * through AppTestBase's polling, which advances the clock.
 */
package com.solsavex.gzkc.gameui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.AppPrefs;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.solsavex.gzkc.AppTestBase;
import com.solsavex.gzkc.R;
import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.advert.popup.SuperDoubleManger;
import com.solsavex.gzkc.bean.ActiveConfig;
import com.solsavex.gzkc.bean.JumpJson;
import com.solsavex.gzkc.gameui.popup.GameBubblePopup;
import com.solsavex.gzkc.gameui.popup.GameDoublePopup;
import com.solsavex.gzkc.gameui.popup.GameNormalPopup;
import com.solsavex.gzkc.gameui.popup.GameNormalRewardPopup;
import com.solsavex.gzkc.gameui.popup.GameTaskPopAct;
import com.solsavex.gzkc.gameui.popup.GameWithdrawSuccessPopup;
import com.solsavex.gzkc.gameui.popup.WithdrawPopAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.AppServer;

/**
 * The home screen's reward entry points, each paid by the stand-in server after a video.
 */
public class HomeRewardsTest extends AppTestBase {

    @Test
    public void bubbleShowsAfterCoolTimeAndPaysAfterVideo() {
        GameHomeActivity home = openHomeSettled();
        ConnectivityManager cm = (ConnectivityManager) ShuaApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the claim.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        idle(14000);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_reward_rp).getVisibility());
        idle(1000);
        // The bubble appears between 14 and 15 s of clock, but without a network the super bubble
        // stays hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_reward_rp).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_super_rp).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        int before = user().points;
        click(home, R.id.img_reward_rp);
        // Confirming plays the video, and 1500 ms lets it finish so the double popup can appear.
        clickIn(popup(GameBubblePopup.class), R.id.btn_confirm);
        idle(1500);
        // The popup shows 500 points, and the server's total grows by the same 500.
        assertEquals("+500", text(popup(GameDoublePopup.class), R.id.tv_point));
        waitFor(() -> user().points == before + 500);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_reward_rp).getVisibility());
        // One bubble check every 15 s goes on after the claim.
        settle();
        int shows = ShuaApplication.bubbleShowCount;
        for (int second = 0; second < 40; second++) {
            idle(1000);
        }
        assertEquals(shows + 2, ShuaApplication.bubbleShowCount);
    }

    @Test
    public void superBubbleAndSuperTaskPayThroughSuperPopup() throws Exception {
        GameHomeActivity home = openHomeSettled();
        idle(15000);
        // After 15 s both super entries show; the task depends on a server answer, hence the wait.
        waitFor(() -> home.findViewById(R.id.rl_super_task).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_super_rp).getVisibility());
        // SuperDoublePopup is nested in SuperDoubleManger, so it is loaded by its binary name with
        // a $.
        Class<?> superPopup = Class.forName(SuperDoubleManger.class.getName() + "$SuperDoublePopup");

        int before = user().points;
        click(home, R.id.rl_super_rp);
        clickIn(popup(superPopup), R.id.btn_confirm);
        idle(1500);
        clickIn(popup(GameNormalRewardPopup.class), R.id.btn_confirm);
        // The super bubble pays 1500, and the super task below pays 2000, 3500 in all.
        assertEquals(before + 1500, user().points);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_super_rp).getVisibility());

        click(home, R.id.rl_super_task);
        clickIn(popup(superPopup), R.id.btn_confirm);
        idle(1500);
        assertEquals("+2000", text(popup(GameNormalRewardPopup.class), R.id.tv_point));
        assertEquals(before + 3500, user().points);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_super_task).getVisibility());
    }

    @Test
    public void bottomRedPacketPaysThenCountsDownUntilDayIsDone() {
        GameHomeActivity home = openHomeSettled();
        click(home, R.id.img_redpacket);
        idle(1500);
        popup(GameDoublePopup.class);
        // The bottom packet pays under code 48, and one video has been counted for today.
        assertEquals(1, paid("48"));
        ImageView symbol = home.findViewById(R.id.img_symbol);
        // The colon image appears once the countdown to the next packet starts.
        waitFor(() -> image(symbol) == R.mipmap.ic_game_text_colon);
        for (int second = 0; second < 55; second++) {
            idle(1000);
        }
        // 120 s from the server, 55 s on: 1:05 (or 1:04), seconds shown with their leading 0
        assertEquals(R.mipmap.ic_game_text1, image(home.findViewById(R.id.img_num2)));
        assertEquals(R.mipmap.ic_game_text0, image(home.findViewById(R.id.img_num3)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_num3).getVisibility());
        // While the countdown runs, a tap only toasts that the packet will be ready soon.
        click(home, R.id.img_redpacket);
        waitForToast("红包马上准备好!");

        // Ten payments today for code 48 mark the day as done; the reopened screen loads that and
        // refuses with the come-back-tomorrow toast.
        user().todayCounts.put("48", 10);
        home = reopen(home);
        click(home, R.id.img_redpacket);
        waitForToast("请明日继续!");
    }

    @Test
    public void topRedPacketPaysOnlyForCompleteCycleWhileDayLasts() {
        GameHomeActivity home = openHomeSettled();
        click(home, R.id.rl_top_receive);
        // The top packet shows 2000 in its bubble popup before the video, and it pays under code
        // 92.
        assertEquals("+2000", text(popup(GameBubblePopup.class), R.id.tv_point));
        clickIn(popup(GameBubblePopup.class), R.id.btn_confirm);
        idle(1500);
        popup(GameDoublePopup.class);
        assertEquals(1, paid("92"));

        // Right after a claim the cycle is not complete, so a second tap only toasts that progress
        // is not reached.
        click(home, R.id.rl_top_receive);
        waitForToast("红包进度未达成，请继续闯关~");

        // Ten payments today for code 92 make the reopened screen report the daily limit instead.
        user().todayCounts.put("92", 10);
        home = reopen(home);
        click(home, R.id.rl_top_receive);
        waitForToast("今日奖励次数已领完，请明日再来~");
    }

    @Test
    public void randomRedPacketPaysHidesAndComesBack() {
        GameHomeActivity home = openHomeSettled();
        View packet = home.findViewById(R.id.grp_view);
        // The packet stays hidden through 3 s, the settle and 29 s more, then shows within the
        // following second.
        idle(3000);
        settle();
        idle(29000);
        assertEquals(View.GONE, packet.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, packet.getVisibility());

        click(home, R.id.grp_view);
        idle(1500);
        Dialog reward = popup(GameDoublePopup.class);
        // Code 45 pays once, and the packet hides at once; it comes back 30 s after the reward
        // popup is closed.
        assertEquals(1, paid("45"));
        assertEquals(View.GONE, packet.getVisibility());
        clickIn(reward, R.id.btn_close);
        idle(30000);
        assertEquals(View.VISIBLE, packet.getVisibility());
    }

    @Test
    public void withdrawOffersVideoBelowMinimumElseRunsSuperCashVideosThenPays() throws Exception {
        GameHomeActivity home = openHomeSettled();
        click(home, R.id.img_withdraw);
        clickInDialog(R.id.btn_confirm);
        Dialog low = popup(GameNormalPopup.class);
        // With 0 points, the withdrawal offers a popup whose title names the 0.3 yuan minimum.
        assertEquals("余额不足0.3元", text(low, R.id.tv_title));
        // Dismissing this popup pays nothing, while the earn-now button below plays a video under
        // code 93.
        clickWord(low, "知道了");
        idle(1500);
        assertNull(find(GameNormalPopup.class));
        assertEquals(0, paid("93"));
        click(home, R.id.img_withdraw);
        clickInDialog(R.id.btn_confirm);
        clickWord(popup(GameNormalPopup.class), "立即赚钱");
        idle(1500);
        popup(GameDoublePopup.class);
        assertEquals(1, paid("93"));

        // The app shows 30000 points but the server holds only 100, so the server refuses with the
        // minimum toast and the reloaded wallet shows 100.
        setBalance(home, 30000);
        user().points = 100;
        click(home, R.id.img_withdraw);
        clickInDialog(R.id.btn_confirm);
        waitForToast("余额不足0.3元");
        waitFor(() -> "100".equals(((TextView) home.findViewById(R.id.tv_balance)).getText().toString()));

        // With 30000 on both sides, the withdrawal runs the super-cash flow: three videos under
        // code 99, with progress shown as 0/3, 1/3 and 2/3.
        setBalance(home, 30000);
        click(home, R.id.img_withdraw);
        clickInDialog(R.id.btn_confirm);
        Class<?> superPopup = Class.forName(SuperDoubleManger.class.getName() + "$SuperDoublePopup");
        for (int done = 0; done < 3; done++) {
            // Before the last video home is rebuilt, and the flow resumes at 2/3 instead of
            // starting over.
            if (done == 2) {
                // A new home screen re-shows the flow at 2/3; its last video is paid too.
                reopen(home);
                idle(2000);
            }
            Dialog cash = popup(superPopup);
            assertEquals(done + "/3", text(cash, R.id.tv_progress));
            clickIn(cash, R.id.btn_confirm);
            idle(1500);
            int videos = done + 1;
            // paid, and the withdrawal that follows has answered
            waitFor(() -> paid("99") == videos && find(LoadingPopupView.class) == null);
        }
        // The 0.30 withdrawal spends all 30000 points, leaving 0 on the server.
        assertEquals("提现成功 0.30元", text(popup(GameWithdrawSuccessPopup.class), R.id.tv_amount));
        assertEquals(0, user().points);
    }

    @Test
    public void withdrawBoxResultPlaysVideo() {
        GameHomeActivity home = openHomeSettled();
        click(home, R.id.rl_game_box);
        // The game box opens WithdrawPopAct for a result, and its confirm returns RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WithdrawPopAct.class.getName(), started.intent.getComponent().getClassName());
        WithdrawPopAct box = Robolectric.buildActivity(WithdrawPopAct.class, started.intent).setup().get();
        click(box, R.id.btn_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(box).getResultCode());

        // Handing RESULT_OK back to home plays a video paid under code 93.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle(1500);
        popup(GameDoublePopup.class);
        assertEquals(1, paid("93"));
    }

    @Test
    public void taskCentreRewardShowsDoublePopup() {
        GameHomeActivity home = openHomeSettled();
        click(home, R.id.img_task);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The task centre starts with request code 1001, and its result's reward_coin of 800 shows
        // on home as +800.
        assertEquals(1001, started.requestCode);
        GameTaskPopAct task = Robolectric.buildActivity(GameTaskPopAct.class, started.intent).setup().get();
        click(task, R.id.btn_confirm);
        idle(1500);
        waitFor(task::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(task).getResultCode());
        Intent result = shadowOf(task).getResultIntent();
        assertEquals("800", result.getStringExtra("reward_coin"));

        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("+800", text(popup(GameDoublePopup.class), R.id.tv_point));
    }

    @Test
    public void eventsReloadWalletAndCheckSuperTask() {
        GameHomeActivity home = openHomeSettled();
        setBalance(home, 4321);

        // The super task starts out not visible, so a later VISIBLE can only come from the
        // refresh.
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.rl_super_task).getVisibility());
        // A super flow the server no longer runs ends with the refresh.
        ActiveConfig.state = 6;
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        // A package-added broadcast alone makes home refresh, show the super task and reset the
        // state.
        ShuaApplication.getContext().sendBroadcast(added);
        waitFor(() -> home.findViewById(R.id.rl_super_task).getVisibility() == View.VISIBLE);
        waitFor(() -> ActiveConfig.state == -1);
    }

    private static GameHomeActivity openHomeSettled() {
        GameHomeActivity home = openHome();
        settle();
        return home;
    }

    // The home screen opened again, as after a restart.
    private static GameHomeActivity reopen(GameHomeActivity home) {
        // Reuses the old screen's intent, which openHome already stripped of loginDataBean; settle
        // waits for the new screen's opening calls.
        GameHomeActivity again = Robolectric.buildActivity(GameHomeActivity.class, home.getIntent()).setup().get();
        settle();
        return again;
    }

    // The server's user gets these points and the app reloads its wallet.
    private static void setBalance(GameHomeActivity home, int points) {
        // Only the server's figure changes; the balance event makes home fetch it, and the wait
        // ends when tv_balance shows the same number as plain text.
        user().points = points;
        EventBus.getDefault().post(new JumpJson("balance"));
        waitFor(() -> String.valueOf(points).equals(((TextView) home.findViewById(R.id.tv_balance)).getText().toString()));
    }

    private static int image(View view) {
        // Returns the resource id the drawable was created from, so digit images can be compared
        // by id.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    // Today's paid videos of this reward code on the server.
    private static int paid(String code) {
        // 0 when the code has not been paid today.
        return user().todayCounts.getOrDefault(code, 0);
    }

    private static AppServer.User user() {
        // The user id is the second field of the stored token.
        return server.findUser(Integer.parseInt(AppPrefs.getInstance().getToken().split(" ")[1]));
    }

    // The showing popup of this type, once it shows.
    private static Dialog popup(Class<?> type) {
        // Waits until such a dialog shows, then searches for it once more to return it.
        waitFor(() -> find(type) != null);
        return find(type);
    }

    private static Dialog find(Class<?> type) {
        Dialog found = null;
        // Scans every dialog shown in the test, and the last one still showing whose content's
        // first child is of the type is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (dialog.isShowing() && type.isInstance(content)) {
                found = dialog;
            }
        }
        return found;
    }

    // Clicks the dialog's view that reads this word.
    private static void clickWord(Dialog dialog, String word) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // The first view with that text is clicked through its id, so findViewById on that id must
        // lead back to the same view.
        clickIn(dialog, found.get(0).getId());
    }

    private static void clickIn(Dialog dialog, int id) {
        // Unlike clickInDialog, this does not wait, so the dialog must already contain the view.
        dialog.findViewById(id).performClick();
        idle(600);
    }
}
