/*
 * Hosts a JS-bridge web page and answers two of its calls. initView adds a full-size
 * BridgeWebView. initData registers both handlers before loading the "url" extra, so calls made
 * while the page loads find them. rewardVideo keeps the page's callback in videoFunction and
 * starts a rewarded video through AdManager with an H5AdListener; the answer goes back through
 * sendVideoResult. share parses platform and url from JSON and hands them to ShareHost, which asks
 * for storage permissions first.
 */
package com.solsavex.gzkc.gameui;

import android.Manifest;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.common.core.ad.AdManager;
import app.ui.H5AdListener;
import app.ui.ShareQqListener;
import app.ui.ShareQzoneListener;

import com.blankj.utilcode.util.PermissionUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solsavex.gzkc.R;
import com.solsavex.gzkc.base.BaseActivity1;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;

/**
 * Opens the page named by the "url" extra; the page may ask for a rewarded video ("rewardVideo",
 * answered "true" or "false") and for a QQ or Qzone share ("share").
 */
public class H5Activity extends BaseActivity1 {
    private BridgeWebView web;
    /**
     * Only the latest request is kept. A second rewardVideo call before an answer replaces the
     * first, and the first page callback then never gets a reply.
     */
    private CallBackFunction videoFunction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        // Created in code and added to fl_web, where MATCH_PARENT in both directions makes it fill
        // the frame.
        web = new BridgeWebView(mContext);
        ((FrameLayout) findViewById(R.id.fl_web)).addView(web, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        web.registerHandler("rewardVideo", (data, function) -> {
            videoFunction = function;
            // The page's data string is passed as AdManager's third argument, and the second
            // argument is empty.
            AdManager.getInstance().showRewardVideo(this, "", data, new H5AdListener(this));
        });
        web.registerHandler("share", (data, function) -> {
            // A JSON parse error is caught and dropped, so a malformed share call does nothing.
            // This handler never calls the page's function. Missing keys become empty strings
            // through optString.
            try {
                JSONObject json = new JSONObject(data);
                new ShareHost(this).share(json.optString("platform"), json.optString("url"));
            } catch (Exception e) {
            }
        });
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Answers the page's last video request once.
     */
    public static void sendVideoResult(H5Activity activity, String result) {
        // With no pending callback, for example on a second call for the same video, nothing is
        // sent.
        if (activity.videoFunction != null) {
            activity.videoFunction.onCallBack(result);
            activity.videoFunction = null;
        }
    }

    /**
     * The url goes out as plain text through withText; no other content is attached.
     */
    public void share(SHARE_MEDIA media, String url) {
        new ShareAction(this).setPlatform(media).withText(url).share();
    }

    /**
     * Asks the storage permissions, then hands the answer to the QQ or Qzone listener.
     */
    public static class ShareHost {
        public final H5Activity activity;

        public ShareHost(H5Activity activity) {
            this.activity = activity;
        }

        public void share(String platform, String url) {
            // Any platform value other than exactly "qzone", including null or empty, goes to the
            // QQ listener.
            final PermissionCallback callback = "qzone".equals(platform)
                    ? new ShareQzoneListener(this, url) : new ShareQqListener(this, url);
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            // Converts blankj's list of granted permissions into the String array
                            // that PermissionCallback takes.
                            callback.onGranted(granted.toArray(new String[0]));
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            // Temporarily denied permissions come first, then permanently denied
                            // ones. The callback gets both kinds in one array and cannot tell them
                            // apart.
                            List<String> all = new ArrayList<>(denied);
                            all.addAll(deniedForever);
                            callback.onDenied(all.toArray(new String[0]));
                        }
                    })
                    .request();
        }
    }
}
