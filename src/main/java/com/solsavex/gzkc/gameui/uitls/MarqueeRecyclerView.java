/*
 * After startScroll, moves forward every INTERVAL milliseconds by the width of the current first
 * child, but only while autoRun is true. Setting autoRun to false stops the loop at its next tick,
 * and startScroll must be called again to restart it. Detaching from the window removes the
 * pending task.
 */
package com.solsavex.gzkc.gameui.uitls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表：autoRun 时每 3 秒向前滚一个 item
 */
public class MarqueeRecyclerView extends RecyclerView {
    private static final long INTERVAL = 3000;
    private boolean autoRun;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoRun) {
                return;
            }
            View child = getChildAt(0);
            if (child != null) {
                smoothScrollBy(child.getWidth(), 0);
            }
            // Reposting after each step keeps the loop going; with no child yet, it just waits for
            // the next tick.
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void startScroll() {
        // Removing the task first means repeated startScroll calls leave one pending task instead
        // of stacking steps.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
