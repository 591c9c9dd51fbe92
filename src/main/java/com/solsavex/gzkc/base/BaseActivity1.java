/*
 * onCreate runs in a fixed order: the optional translucent status bar, setContentView with
 * getLayoutId, initView, initData, then EventBus registration. Because registration comes last,
 * events posted during initView or initData are not delivered to this screen. onDestroy
 * unregisters before the rest of teardown.
 */
package com.solsavex.gzkc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base screen: sets the layout, then initView and initData; a subclass with an @Subscribe method
 * is registered with EventBus while it lives.
 */
public abstract class BaseActivity1 extends Activity {
    protected Context mContext;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public boolean isImmersive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // FLAG_TRANSLUCENT_STATUS is added only for screens whose isImmersive override returns
        // true.
        if (isImmersive()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        initView();
        initData();
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Only screens with subscriber methods were registered, so registration is checked before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private boolean hasSubscriber() {
        // getMethods lists public methods only, including inherited ones. A non-public @Subscribe
        // method therefore does not trigger registration.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
