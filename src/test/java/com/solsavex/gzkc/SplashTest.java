/*
 * Covers login on the splash screen. It checks the button on offer, and a first sign-in through
 * the real-name popup that opens home with the login data. It also checks a returning user, whose
 * second login goes straight home.
 */
package com.solsavex.gzkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.prefs.AppPrefs;

import com.solsavex.gzkc.gameui.GameHomeActivity;
import com.solsavex.gzkc.gameui.GameSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

    @Test
    public void startOffersLogin() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        assertEquals("登录", ((TextView) splash.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void signInWithRealNameOpensHome() {
        // signIn returns the home intent without starting it, so its extras can be read directly.
        Intent home = signIn();
        assertEquals("登录成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(GameHomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getSerializableExtra("loginDataBean"));
        // The token is 36 characters of lower-case hex and dashes, shaped like a UUID, then a
        // space and the numeric user id.
        assertTrue(AppPrefs.getInstance().getToken().matches("[0-9a-f-]{36} \\d+"));
    }

    @Test
    public void returningUserSkipsRealName() {
        signIn();
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // The same user logs in a second time, and no real-name popup comes between login and
        // home.
        click(splash, R.id.btn_login);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(GameHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it hands over to home.
        assertTrue(splash.isFinishing());
    }
}
