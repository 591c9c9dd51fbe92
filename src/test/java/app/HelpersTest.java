/*
 * Checks small helpers apart from full screen flows. These are AppPrefs values keyed by user and
 * by day, its JSON-cached configs, DialogUtil's popup, defaults and balance refresh, the random
 * generators and the pulse animation. Each test relies on AppTestBase having reset the static
 * state first. The shared AppServer is used only where sign-in and the balance refresh reach the
 * network.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.prefs.AppPrefs;
import app.service.TokenStore;
import app.ui.effect.DialogUtil;
import app.ui.effect.RandomUtil;
import app.ui.effect.ViewAnimUtil;
import app.util.DateUtil;
import app.util.RandomNumberUtil;

import com.google.gson.Gson;
import com.solsavex.gzkc.AppTestBase;
import com.solsavex.gzkc.R;
import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.bean.ActiveConfigInfo;
import com.solsavex.gzkc.bean.WalletInfo;
import com.solsavex.gzkc.bean.advert.AdvertConfigBean;
import com.solsavex.gzkc.bean.advert.FloatConfig;
import com.solsavex.gzkc.gameui.GameSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;

public class HelpersTest extends AppTestBase {

    @Test
    public void perUserAndPerDayValuesAreKeptApart() {
        AppPrefs prefs = AppPrefs.getInstance();
        // User 7 writes one value of each kind, and switching to user 8 then shows which values
        // follow the user id and which follow only the day.
        prefs.setUserId("7");
        prefs.setUserScopedString("nick", "seven");
        prefs.incrementGameCurLevel();
        prefs.setAdvertCountToday(4);
        prefs.setCountToday("share", 2);
        prefs.setUserId("8");
        // A user who never set a user-scoped string reads it as empty, and the level starts at 1,
        // the value user 7 raised to 2.
        assertEquals("", prefs.getUserScopedString("nick"));
        assertEquals(1, prefs.getGameCurLevel());
        assertEquals(0, prefs.getAdvertCountToday());
        // The share count is still 2 for user 8, so setCountToday keys on the day alone, while the
        // advert count is keyed by user as well.
        assertEquals(2, prefs.getIntTodayValue("share"));
        prefs.setUserId("7");
        assertEquals("seven", prefs.getUserScopedString("nick"));
        assertEquals(2, prefs.getGameCurLevel());
        // The advert key is KEY_ADVERT_COUNT, then the user id, then today's date as DateUtil
        // formats it, for example KEY_ADVERT_COUNT + "7" + today.
        assertEquals(4, prefs.getIntValue(AppPrefs.KEY_ADVERT_COUNT + "7" + DateUtil.format(new Date())));
    }

    @Test
    public void jsonCachedValuesReadBack() {
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.saveSuperDoubleConfig(new ActiveConfigInfo());
        assertNotNull(prefs.getSuperDoubleConfigInfo());
        // Saving null clears the cached config instead of keeping the previous one.
        prefs.saveSuperDoubleConfig(null);
        assertNull(prefs.getSuperDoubleConfigInfo());
        prefs.saveAdvertOpen(Collections.singletonList(new AdvertConfigBean()));
        // An empty list leaves the earlier one-element list in place, so the size read back is
        // still 1.
        prefs.saveAdvertOpen(new ArrayList<>());
        assertEquals(1, prefs.getAdvertOpen().size());
        // Saving the float config does not fill in the super double value, which stays null.
        prefs.saveFloatConfig(new FloatConfig());
        assertNull(prefs.getSuperDouble());
    }

    @Test
    public void normalPopupWithoutListenerCloses() {
        GameSplashActivity activity = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // Each button gets a fresh popup, and with a null listener both buttons must still dismiss
        // it.
        for (int button : new int[]{R.id.btn_confirm, R.id.btn_close}) {
            DialogUtil.showNormalPopup(activity, "提示", "内容", "确定", "取消", null);
            assertEquals("确定", text(latestDialog(), R.id.btn_confirm));
            clickInDialog(button);
            assertFalse(latestDialog().isShowing());
        }
    }

    @Test
    public void gameUrlAndBalanceFallBackToDefaults() {
        // With no URL stored, the built-in default is returned; a stored URL takes its place.
        assertEquals("https://cdn.game.example/game/xxl_1_0_3/index.html", DialogUtil.getGameUrl());
        AppPrefs.getInstance().setGameH5Url("https://game.test/index.html");
        assertEquals("https://game.test/index.html", DialogUtil.getGameUrl());
        // Without wallet info, which is how the reset leaves it, the balance reads 0.00; otherwise
        // the wallet's balance string is returned as given.
        assertEquals("0.00", DialogUtil.getBalance());
        ShuaApplication.setWalletInfo(new Gson().fromJson("{\"balance\":\"1.25\"}", WalletInfo.class));
        assertEquals("1.25", DialogUtil.getBalance());
    }

    @Test
    public void refreshBalanceStoresTheRewardToken() {
        signIn();
        // The token reads "<key> <userId>", so its second field is the server's user id.
        int userId = Integer.parseInt(AppPrefs.getInstance().getToken().split(" ")[1]);
        GameSplashActivity activity = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        DialogUtil.refreshBalance(activity);
        // The refresh sends the server the reward token kept in TokenStore, and the wait ends once
        // the server's copy matches it.
        waitFor(() -> server.findUser(userId).rewardToken != null
                && server.findUser(userId).rewardToken.equals(TokenStore.getInstance().getToken()));

        // A failed login keeps that token.
        AppPrefs.getInstance().setLastLocation("110100");
        // The server rejects this session token, so the next refresh fails; settle waits for that
        // call to be answered before the tokens are compared.
        ShuaApplication.sessionToken = "bad 1";
        DialogUtil.refreshBalance(activity);
        settle();
        assertEquals(server.findUser(userId).rewardToken, TokenStore.getInstance().getToken());
    }

    @Test
    public void randomValuesStayInRange() {
        Set<Integer> seen = new HashSet<>();
        // Each generator is drawn 200 times, and every result is checked against its allowed
        // shape.
        for (int i = 0; i < 200; i++) {
            String name = RandomUtil.randomMaskedName();
            assertTrue(name, name.length() == 3 && name.charAt(1) == '*');
            String amount = RandomUtil.randomAmount();
            // One or two whole digits below 18 and exactly two decimals, so 17.99 passes and 18.00
            // fails.
            assertTrue(amount, amount.matches("\\d{1,2}\\.\\d\\d") && Integer.parseInt(amount.split("\\.")[0]) < 18);
            int avatar = RandomUtil.randomAvatar();
            assertTrue(IntStream.of(RandomUtil.avatarIds).anyMatch(id -> id == avatar));
            // The upper bound is exclusive: only 3 and 4 can appear, and both must have come up
            // within the 200 draws.
            seen.add(RandomNumberUtil.randomInt(3, 5));
        }
        assertEquals(Set.of(3, 4), seen);
    }

    @Test
    public void pulseStartsAndStops() {
        View view = Robolectric.buildActivity(GameSplashActivity.class).setup().get().findViewById(R.id.btn_login);
        // AppTestBase pauses the Choreographer, so the animation moves only as idle advances the
        // clock.
        ViewAnimUtil.startPulseAnimation(view);
        // The pulse takes its start time on the first frame.
        idle(16);
        // By 300 ms after the start, the view must be scaled above 1.
        idle(300);
        assertTrue(view.getScaleX() > 1f);
        ViewAnimUtil.stopAnimation(view);
        // After the stop, another 300 ms must leave the scale exactly where it was.
        float scale = view.getScaleX();
        idle(300);
        assertEquals(scale, view.getScaleX(), 0f);
    }
}
