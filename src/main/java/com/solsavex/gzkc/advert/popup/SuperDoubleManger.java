/*
 * Drives one super activity at a time through a singleton. enter or enterCash records the
 * activity's state, ad code and progress, mirrors the state into ActiveConfig.state and shows the
 * popup. The popup's confirm button plays a rewarded video for the stored code. Each verified
 * reward is first handed to the reward listener, then either advances the done/total counter or
 * finishes. finish is also reached by the close button; it resets both states to -1 and dismisses
 * the popup. After attachHome, show reopens the popup for an activity that is still running.
 */
package com.solsavex.gzkc.advert.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.common.core.ad.AdCallback;
import app.common.core.ad.AdManager;
import app.ui.effect.DialogUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;
import com.solsavex.gzkc.bean.ActiveConfig;
import com.solsavex.gzkc.bean.JumpJson;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs the super activities (super bubble, super task, super cash withdrawal): its popup offers a
 * rewarded video, and each reward goes to the listener with (taskToken, oaid). The activity runs
 * while ActiveConfig.state is not -1. Shaped as the Kotlin class it is called as.
 */
public final class SuperDoubleManger {
    /**
     * Static field through which getInstance and getPackageReceiver are reached.
     */
    public static final Companion Companion = new Companion();
    private static SuperDoubleManger instance;

    private Context context;
    /**
     * Mirrors ActiveConfig.state while an activity runs. It is -1 before any enter and after
     * finish.
     */
    private int state = -1;
    private int flow;
    private String code;
    /**
     * Rewards so far in the cash flow; it is compared with total after each reward.
     */
    private int done;
    /**
     * Videos needed. 0 marks a one-reward activity and hides the progress text.
     */
    private int total;
    /**
     * Kotlin function type, so a Java listener must return Unit.INSTANCE.
     */
    private Function2<String, String, Unit> onRewardListener;
    /**
     * The popup reused across calls. showPopup replaces it when it has closed or belongs to
     * another context.
     */
    private SuperDoublePopup popup;

    public enum EnterState {
        /**
         * These numbers are what ActiveConfig.state holds while that activity runs.
         */
        HOME_BUBBLE_SUPER(1), CASH_ALL_SUPER(2), CASH_SUPER_SUPER(6);

        private final int value;

        EnterState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static final class Companion {
        public synchronized SuperDoubleManger getInstance() {
            if (instance == null) {
                instance = new SuperDoubleManger();
            }
            return instance;
        }

        /**
         * A package added, replaced or removed asks the home screen to reload the super config.
         */
        public BroadcastReceiver getPackageReceiver() {
            // A new receiver is built on every call; nothing is cached.
            return new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    EventBus.getDefault().post(new JumpJson("get_super_config"));
                }
            };
        }
    }

    public SuperDoubleManger enter(Activity activity, EnterState enterState, String code) {
        // Starts with 0 of 0 videos, which means the one-reward flow.
        return enterCash(activity, enterState, code, 0, 0);
    }

    public SuperDoubleManger enterCash(Context context, EnterState enterState, String code, int done, int total) {
        this.context = context;
        this.state = enterState.getValue();
        this.code = code;
        this.done = done;
        this.total = total;
        // Mirrored here so that DataRefresher and show share the same running flag.
        ActiveConfig.state = state;
        showPopup();
        return this;
    }

    /**
     * Only swaps the context. The popup reappears on the next show() if an activity is still
     * running.
     */
    public SuperDoubleManger attachHome(Activity activity) {
        this.context = activity;
        return this;
    }

    public void show() {
        // DataRefresher can also set ActiveConfig.state to -1. show then stops reopening the popup
        // even though this.state keeps its value.
        if (ActiveConfig.state != -1 && context != null) {
            showPopup();
        }
    }

    public int getState() {
        return state;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public void setOnRewardListener(Function2<String, String, Unit> listener) {
        this.onRewardListener = listener;
    }

    private void showPopup() {
        // A new popup is built when none exists, when the last one was dismissed, or when it
        // belongs to another context, for example after attachHome switched to the home activity.
        // Otherwise the showing popup is only refreshed.
        if (popup == null || !popup.isShow() || popup.getContext() != context) {
            popup = new SuperDoublePopup(context);
            DialogUtil.showPopup(context, popup, false);
        }
        // Before the popup's onCreate, tvProgress is null and update does nothing. onCreate calls
        // update itself.
        popup.update();
    }

    private void finish() {
        state = -1;
        ActiveConfig.state = -1;
        popup.dismiss();
    }

    private void playVideo() {
        // The scene is passed empty. code is the one given to enter or enterCash.
        AdManager.getInstance().showRewardVideo(context, "", code, new AdCallback() {
            @Override
            public void onReward(String taskToken, String oaid) {
                // The listener settles by getState(), so it hears the reward before finish().
                if (onRewardListener != null) {
                    onRewardListener.invoke(taskToken, oaid);
                }
                // The cash flow counts videos up to its total; the others end after one reward.
                if (total > 0 && ++done < total) {
                    popup.update();
                } else {
                    finish();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onAdClick() {
            }
        });
    }

    private class SuperDoublePopup extends CenterPopupView {
        private TextView tvProgress;

        SuperDoublePopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_super_double;
        }

        @Override
        protected void onCreate() {
            tvProgress = findViewById(R.id.tv_progress);
            // Each confirm press starts another video for the same code.
            findViewById(R.id.btn_confirm).setOnClickListener(v -> playVideo());
            // Closing ends the activity: state -1 in both places and the popup dismissed.
            findViewById(R.id.btn_close).setOnClickListener(v -> finish());
            update();
        }

        void update() {
            if (tvProgress != null) {
                // Example: with done 1 and total 3, the text reads "1/3". With total 0, the text
                // stays hidden.
                tvProgress.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
                tvProgress.setText(done + "/" + total);
            }
        }
    }
}
