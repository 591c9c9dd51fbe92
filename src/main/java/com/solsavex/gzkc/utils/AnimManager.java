/*
 * Flies an image from the centre of startView to the centre of endView, drawn over the activity's
 * decor view. Builder collects the settings and build hands them over. start adds a size-by-size
 * ImageView, places it over startView, calls onAnimStart, animates it to endView, then removes it
 * and calls onAnimEnd. activity, both views and listener must be set, and both views must be laid
 * out, because start reads their positions and sizes without checks.
 */
package com.solsavex.gzkc.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 飞行动画：一张图片从 startView 飞到 endView，结束后移除
 */
public class AnimManager {

    public enum AnimModule {
        SMALL
    }

    public interface AnimListener {
        void onAnimStart(AnimManager animManager);

        void onAnimEnd(AnimManager animManager);
    }

    /**
     * The Builder itself is held, not copied, so changing it after build affects later start
     * calls.
     */
    private final Builder builder;

    private AnimManager(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        final ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        final ImageView image = new ImageView(builder.activity);
        image.setImageResource(builder.imageRes);
        // The decor view is a FrameLayout, so the image starts at its top-left and is moved only
        // by translation.
        decor.addView(image, new FrameLayout.LayoutParams(builder.size, builder.size));
        int[] origin = new int[2];
        // View positions are taken relative to the decor's own screen origin, so the offsets hold
        // even when the decor is not at 0,0 on screen.
        decor.getLocationOnScreen(origin);
        image.setTranslationX(centreX(builder.startView, origin));
        image.setTranslationY(centreY(builder.startView, origin));
        // Called before the animation starts, with no null check on the listener.
        builder.listener.onAnimStart(this);
        image.animate()
                .translationX(centreX(builder.endView, origin))
                .translationY(centreY(builder.endView, origin))
                .setDuration(builder.duration)
                .withEndAction(() -> {
                    decor.removeView(image);
                    builder.listener.onAnimEnd(this);
                })
                .start();
    }

    // The image's left and top that centre it over the view, relative to the decor view.
    private float centreX(View view, int[] origin) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // For example, a view at screen x 300 with width 100, a decor origin of 0 and size 40 give
        // 300 + (100 - 40) / 2 = 330, which centres the 40-pixel image on the view.
        return location[0] - origin[0] + (view.getWidth() - builder.size) / 2f;
    }

    private float centreY(View view, int[] origin) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] - origin[1] + (view.getHeight() - builder.size) / 2f;
    }

    public static class Builder {
        private Activity activity;
        private View startView;
        private View endView;
        private AnimListener listener;
        private int imageRes;
        /**
         * Side length in pixels, used for the ImageView's layout params and in the centring maths.
         */
        private int size;
        /**
         * Milliseconds, passed to the animator's setDuration; left at 0, the image jumps straight
         * to endView.
         */
        private long duration;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        // SMALL is the only module: the image flies at the given size, so nothing to keep.
        public Builder module(AnimModule module) {
            return this;
        }

        public Builder startView(View startView) {
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            this.endView = endView;
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder imageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
