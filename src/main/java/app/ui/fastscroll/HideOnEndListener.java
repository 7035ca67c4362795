/*
 * Makes the target view INVISIBLE when an animation finishes normally, but not when it was
 * cancelled.
 */
package app.ui.fastscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnEndListener extends AnimatorListenerAdapter {
    final View target;
    boolean cancelled = false;

    HideOnEndListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // A cancelled animator still calls onAnimationEnd afterwards, so this flag lets that call
        // skip hiding.
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.cancelled) {
            this.target.setVisibility(View.INVISIBLE);
        }
        // Reset so the next run of the same animator hides the view again.
        this.cancelled = false;
    }
}
