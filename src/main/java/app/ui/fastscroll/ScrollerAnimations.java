/*
 * Loads the show and hide animator sets for one view and targets both at it. It places the pivot
 * at fixed ratios of the view's measured size. The hide set waits one second before running, and
 * its listener turns the view INVISIBLE when the run finishes without a cancel.
 */
package app.ui.fastscroll;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import com.cyrara.app.R;

public final class ScrollerAnimations {
    protected AnimatorSet hideAnimator;
    private float pivotXRatio;
    private float pivotYRatio;
    protected AnimatorSet showAnimator;
    protected final View view;

    protected ScrollerAnimations(View view, float pivotXRatio, float pivotYRatio) {
        this.view = view;
        this.pivotXRatio = pivotXRatio;
        this.pivotYRatio = pivotYRatio;
        this.hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.fastscroll_hide);
        // Keeps the thumb up for one second after a hide request, so a show within that second
        // cancels it.
        this.hideAnimator.setStartDelay(1000L);
        this.hideAnimator.setTarget(view);
        this.showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.fastscroll_show);
        this.showAnimator.setTarget(view);
        this.hideAnimator.addListener(new HideOnEndListener(view));
        updatePivot();
    }

    protected final void updatePivot() {
        // Ratios of 1.0 put the pivot at the right and bottom edges, so a 40 by 100 view gets a
        // pivot of 40, 100. Before measuring both sizes are 0, so the constructor's call leaves
        // the pivot at 0, 0.
        this.view.setPivotX(this.pivotXRatio * this.view.getMeasuredWidth());
        View view = this.view;
        view.setPivotY(this.pivotYRatio * view.getMeasuredHeight());
    }
}
