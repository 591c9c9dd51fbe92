/*
 * Launches the app under Robolectric and asserts nothing. It starts AppServer on port 8088, builds
 * whatever activity the manifest marks as launcher, and lets three seconds of main-looper time
 * pass. It then prints the text of every visible TextView on the window. The server is stopped in
 * finally, however the run ends.
 */
package com.solsavex.gzkc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.AppServer;

/**
 * Starts the app on Robolectric, its host here: the stand-in server, then the launcher activity
 * named in the manifest; runs the main looper a few seconds and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(8088);
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launch intent names the launcher only as a class-name string, so the class is
            // loaded by reflection; asSubclass throws ClassCastException if it is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Three seconds of looper clock let posted work and server answers run before the
            // screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("Screen " + launcher.getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree, and a TextView, buttons and edit fields
        // included, is printed without looking inside it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
