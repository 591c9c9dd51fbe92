package app.ui.effect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimUtil {
    /**
     * 停止动画
     * @param mView 需要停止动画的控件
     */
    public static void stopAnimation(View mView){
        try {
            // A null view is ignored; an animator kept on its tag is cancelled, and a view Animation
            // cleared.
            if (mView != null && mView.getTag() instanceof Animator)
                ((Animator) mView.getTag()).cancel();
            if(mView!=null && mView.getAnimation()!=null)
                mView.clearAnimation();//停止动画
        }catch (Exception e){
        }

    }

    /**
     * 开始动画
     * @param mView 需要开始动画的控件
     */
    public static void startPulseAnimation(View mView){

        try {
        float beat = 1.1F;//跳动幅度
        ObjectAnimator animX = ObjectAnimator.ofFloat(mView, "scaleX", 1F, beat, 1F);
        // The pulse never stops by itself.
        animX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animY = ObjectAnimator.ofFloat(mView, "scaleY", 1F, beat, 1F);
        animY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animSet = new AnimatorSet();
        // The set's duration applies to each child, so each 1.0→1.1→1.0 beat takes 1000 ms.
        animSet.setDuration(1000);
        animSet.playTogether(animX, animY);
        animSet.start();
        mView.setTag(animSet);
        }catch (Exception e){
        }
    }

}
