// Stand-in for JsBridge's BridgeWebViewClient, written from this app's calls.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * The bridge works through BridgeWebView's JavaScript interface, so this client adds nothing to
 * WebViewClient; callers override its page callbacks.
 */
public class BridgeWebViewClient extends WebViewClient {
    /**
     * Ignores the view, which JsBridge's client uses to pass page messages.
     */
    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
