/*
 * Follows a session from sign-in to its end. It covers a refused real-name check and the login
 * that fills AppPrefs and ShuaApplication.sessionToken. It also covers three ways of ending the
 * session, and the guide flags that depend on whether the same account comes back. Last, a wallet
 * call rejected on the home screen sends the app back to the splash.
 */
package com.solsavex.gzkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.prefs.AppPrefs;
import app.ui.RealNameAuthCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsavex.gzkc.bean.BaseData;
import com.solsavex.gzkc.bean.JumpJson;
import com.solsavex.gzkc.gameui.GameHomeActivity;
import com.solsavex.gzkc.gameui.GameSplashActivity;
import com.solsavex.gzkc.gameui.popup.RealNameAuthPopup;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTestBase {

    @Test
    public void refusedRealNameToastsAndKeepsThePopup() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        click(splash, R.id.btn_login);
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.et_name) != null);
        ((EditText) latestDialog().findViewById(R.id.et_name)).setText("张");
        ((EditText) latestDialog().findViewById(R.id.et_id_number)).setText("11010519491231002X");
        clickInDialog(R.id.btn_confirm);
        // A one-character name draws the name-format toast, while the popup stays up and no
        // activity starts.
        waitForToast("姓名格式不正确");
        // The popup is the first child of the dialog's content frame.
        RealNameAuthPopup popup = (RealNameAuthPopup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(popup.isShow());
        assertFalse(AppPrefs.getInstance().isGameRealNameAuthStatus());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Another code and a transport error, as ApiService hands them to the splash's callback.
        RealNameAuthCallback callback = new RealNameAuthCallback(new GameSplashActivity.RealNameHost(splash, null),
                popup, "t", "1", null, "device", 1);
        // A failing code gets the fixed check-failed toast, not the server's message, while a
        // transport error is toasted with its own message as is.
        callback.onResponse(new Gson().fromJson("{\"code\":500,\"message\":\"busy\"}", new TypeToken<BaseData<String>>() {}.getType()));
        assertEquals("实名认证失败，请核对身份信息后再次提交!", ShadowToast.getTextOfLatestToast());
        callback.onError(-1, "Connection refused");
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
        // Neither failure closes the popup or finishes the splash, so the details can be sent
        // again.
        assertTrue(popup.isShow());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void loginFillsTheUserAndLogoutsClearTheSession() {
        signIn();
        AppPrefs prefs = AppPrefs.getInstance();
        String token = prefs.getToken();
        // The user id is the part of the token after the space.
        String userId = token.split(" ")[1];
        assertEquals(token, ShuaApplication.sessionToken);
        // The token is set at once, but the user id is stored only when a later answer arrives,
        // hence the wait.
        waitFor(() -> prefs.getUserId().equals(userId));

        GameSplashActivity activity = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // Both start their screen in a new task, from any context.
        prefs.logoutToSplash(ShuaApplication.getContext());
        // The start made from the application context is still seen through this activity's
        // shadow.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("logout", splash.getStringExtra("action"));
        // Joining the two values checks that both the stored token and the session token are
        // empty.
        assertEquals("", prefs.getToken() + ShuaApplication.sessionToken);
        // Logout keeps the last user id, and the next login compares against it.
        assertEquals(userId, prefs.getLastUserId());

        // The same account again keeps its guides off; another account's login turns them on.
        prefs.setGiftBubbleGuide(false);
        // All four guides are switched off first, so the logins below show whether they switch
        // them back on.
        prefs.setGiftShareGuide(false);
        prefs.setGiftLikeGuide(false);
        prefs.setHomeTotixianGuide(false);
        // A login whose user id matches the last one leaves the guides as they were.
        prefs.login(ShuaApplication.getContext(), token.split(" ")[0], userId, null, "device", 1);
        waitFor(() -> prefs.getUserId().equals(userId));
        assertFalse(prefs.isGiftBubbleGuide());
        prefs.logoutFromActivity(activity);
        assertEquals("", prefs.getToken() + ShuaApplication.sessionToken);
        assertEquals(GameSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A different last user id makes this login count as another account, which sets all four
        // guides back on.
        prefs.setLastUserId("1");
        prefs.login(activity, token.split(" ")[0], userId, null, "device", 1);
        waitFor(() -> prefs.getUserId().equals(userId));
        assertTrue(prefs.isGiftBubbleGuide() && prefs.isGiftShareGuide() && prefs.isGiftLikeGuide() && prefs.isHomeTotixianGuide());
        // clearSession empties both tokens just as the logouts do, and it too keeps the last user
        // id.
        prefs.clearSession(activity);
        assertEquals("", prefs.getToken() + ShuaApplication.sessionToken);
        assertEquals(userId, prefs.getLastUserId());
    }

    @Test
    public void expiredSessionOnTheWalletRestartsToSplash() {
        GameHomeActivity home = openHome();
        // Drops starts left over from setup, so the next started activity can only come from the
        // expiry.
        shadowOf(home).clearNextStartedActivities();
        // The server rejects this token, and the balance event then makes home fetch the wallet
        // with it.
        ShuaApplication.sessionToken = "bad 1";
        EventBus.getDefault().post(new JumpJson("balance"));
        waitFor(home::isFinishing);
        assertEquals(GameSplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPrefs.getInstance().getToken() + ShuaApplication.sessionToken);
    }
}
