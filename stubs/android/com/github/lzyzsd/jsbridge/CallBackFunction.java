// Stand-in for JsBridge's CallBackFunction, written from this app's calls.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
