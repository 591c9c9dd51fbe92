/*
 * Drives the JS bridge of H5Activity's page from the Java side. bridge.send delivers a handler
 * call with a callback id, and the answer is read back as the last JavaScript the WebView
 * evaluated. A reward video answers true after a paid video and false with no network. Shares
 * reach the log under ShareAction only once both storage permissions are held.
 */
package com.solsavex.gzkc.gameui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.solsavex.gzkc.AppTestBase;
import com.solsavex.gzkc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class H5Test extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The page URL is built on the app's API base URL resource.
     */
    private final String page = app.getString(R.string.api_base_url) + "h5/task.html";

    private BridgeWebView openPage() {
        Intent intent = new Intent(app, H5Activity.class).putExtra("url", page);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // H5Activity puts the BridgeWebView as the first child of fl_web.
        return (BridgeWebView) ((FrameLayout) h5.findViewById(R.id.fl_web)).getChildAt(0);
    }

    private static List<String> shares() {
        List<String> shares = new ArrayList<>();
        // Shares are observed only as ShadowLog messages under the ShareAction tag, in the order
        // they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
            shares.add(item.msg);
        }
        return shares;
    }

    @Test
    public void rewardVideoAnswersPageTrueOnRewardFalseWithoutNetwork() {
        BridgeWebView web = openPage();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // Asks for a reward video of code 90 with callback id cb_1.
        web.bridge.send("rewardVideo", "90", "cb_1");
        idle(100);
        idle(900);
        // At 1000 ms the video has not finished, so no answer has been evaluated yet.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        idle(200);
        // By 1200 ms the answer has arrived, and its response JSON carries cb_1 with the string
        // true.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"responseId\":\"cb_1\",\"responseData\":\"true\""));

        // With no active network, the handler answers false within 100 ms and plays no video.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        web.bridge.send("rewardVideo", "90", "cb_2");
        idle(100);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"responseId\":\"cb_2\",\"responseData\":\"false\""));
    }

    @Test
    public void shareToQqAndQzoneOnlyWithPermissions() {
        BridgeWebView web = openPage();
        String link = page + "?invite=7";

        // Not granted yet: the permission screen asks, the user denies, nothing is shared.
        web.bridge.send("share", "{\"platform\":\"qq\",\"url\":\"" + link + "\"}", "cb_1");
        idle(100);
        // The request runs through a separate permission activity started from the application.
        Intent ask = shadowOf(app).getNextStartedActivity();
        // resolveActivity returns null unless the manifest declares that activity.
        assertNotNull("permission screen not declared", app.getPackageManager().resolveActivity(ask, 0));
        UtilsTransActivity screen = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Both requested permissions are denied, with one result for each.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(100);
        assertTrue(shares().isEmpty());

        // With the permissions granted beforehand, no screen is needed and both shares go through,
        // QQ before QZONE.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        web.bridge.send("share", "{\"platform\":\"qq\",\"url\":\"" + link + "\"}", "cb_2");
        web.bridge.send("share", "{\"platform\":\"qzone\",\"url\":\"" + link + "\"}", "cb_3");
        idle(100);
        assertEquals(List.of("share QQ " + link, "share QZONE " + link), shares());
    }
}
