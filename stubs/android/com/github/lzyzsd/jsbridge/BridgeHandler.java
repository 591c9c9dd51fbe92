// Stand-in for JsBridge's BridgeHandler, written from this app's calls.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
