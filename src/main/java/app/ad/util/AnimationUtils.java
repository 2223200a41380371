/*
 * Builds a looping breathing effect from an X and a Y scale animator that play together on one
 * view.
 */
package app.ad.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

/**
 * 动画工具类，提供通用的缩放动画效果。
 */
public final class AnimationUtils {

    /**
     * 创建缩放动画集，可用于实现按钮或图像的呼吸动画。
     *
     * @param view  要应用缩放动画的目标视图（如 ImageView）
     * @param scale 缩放比例，动画中的最大缩放倍数
     *
     * @return AnimatorSet 返回组合的动画集合，可主动控制播放与取消
     */
    @SuppressLint("WrongConstant")
    public static final AnimatorSet createScaleAnimator(View view, float scale) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Each cycle goes from 1.0 to scale and back to 1.0 over 3000 ms. For example, a scale of
        // 1.1 enlarges the view by 10% at the cycle's midpoint.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, scale, 1.0F).setDuration(3000L);
        // The animation repeats without end, so the caller must cancel the returned set to stop
        // it.
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(-1);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, scale, 1.0F).setDuration(3000L);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(-1);

        // Both axes start at the same moment, which keeps the scaling uniform.
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        return animatorSet;
    }
}
