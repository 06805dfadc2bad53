// Stand-in for AnyLayer (not served): the fade and slide animators the app asks for.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds fades and screen-height slides; out animators start from the view's current value.
 */
public class AnimHelper {
    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f);
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getResources().getDisplayMetrics().heightPixels, 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), target.getResources().getDisplayMetrics().heightPixels);
    }
}
