// Stand-in for JsBridge's BridgeWebView, written from this app's calls.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Native side of the page bridge. Native to page: WebViewJavascriptBridge._handleMessageFromNative
 * and _handleResponseFromNative. Page to native: the interface "WebViewJavascriptBridgeNative"
 * (send and response).
 */
public class BridgeWebView extends WebView {
    /**
     * Public so tests can send page messages directly; JsBridge's BridgeWebView has no such field.
     */
    public final PageBridge bridge = new PageBridge();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private int lastCallbackId;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The page reaches native code through this injected interface. JsBridge instead reads
        // page messages from intercepted URLs, and its constructor also installs its own
        // BridgeWebViewClient.
        addJavascriptInterface(bridge, "WebViewJavascriptBridgeNative");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Sends a message to the page's handler; cb gets the page's answer.
     */
    public void callHandler(String name, String data, CallBackFunction cb) {
        String callbackId = "native_cb_" + (++lastCallbackId);
        callbacks.put(callbackId, cb);
        JsonObject json = new JsonObject();
        json.addProperty("handlerName", name);
        json.addProperty("data", data);
        json.addProperty("callbackId", callbackId);
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + json + ")", null);
    }

    private void respond(String callbackId, String responseData) {
        JsonObject json = new JsonObject();
        json.addProperty("responseId", callbackId);
        json.addProperty("responseData", responseData);
        evaluateJavascript("WebViewJavascriptBridge._handleResponseFromNative(" + json + ")", null);
    }

    /**
     * What the page calls; each call is handled on the main thread.
     */
    public class PageBridge {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            mainHandler.post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler != null) {
                    handler.handler(data, responseData -> respond(callbackId, responseData));
                }
            });
        }

        @JavascriptInterface
        public void response(String callbackId, String data) {
            mainHandler.post(() -> {
                CallBackFunction cb = callbacks.remove(callbackId);
                if (cb != null) {
                    cb.onCallBack(data);
                }
            });
        }
    }
}
