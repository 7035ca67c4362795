/*
 * Drives the show and hide animations of one view, refreshing the pivot before each run.
 */
package app.ui.fastscroll;

import android.view.View;

public final class ScrollerAnimationController {
    private final ScrollerAnimations animations;

    public ScrollerAnimationController(ScrollerAnimations animations) {
        this.animations = animations;
    }

    public void show() {
        // Cancelling a pending hide first stops it from turning the view INVISIBLE right after it
        // is shown, since its listener skips cancelled runs.
        this.animations.hideAnimator.cancel();
        // Animates in only from INVISIBLE, so an already visible view is left alone.
        if (this.animations.view.getVisibility() == View.INVISIBLE) {
            this.animations.view.setVisibility(View.VISIBLE);
            this.animations.updatePivot();
            this.animations.showAnimator.start();
        }
    }

    public void hide() {
        // Each call restarts the hide animator, which then waits out its start delay.
        this.animations.updatePivot();
        this.animations.hideAnimator.start();
    }
}
