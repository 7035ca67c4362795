/*
 * Base for fast-scroll delegates that keep the FastScroller they serve and show or hide the thumb
 * through a lazily built animation controller. setScroller must be called before getContext or any
 * subclass code that reaches the scroller. The scroll start and end hooks do nothing beyond
 * building the controller if it is absent.
 */
package app.ui.fastscroll;

import android.content.Context;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class FastScrollDelegate {
    private ScrollerAnimationController animator;
    private FastScroller scroller;

    public abstract int calculateOffset();

    public void show() {
        if (getAnimator() != null) {
            getAnimator().show();
        }
    }

    public void hide() {
        if (getAnimator() != null) {
            getAnimator().hide();
        }
    }

    public void onScrollStart() {
        if (getAnimator() != null) {
            getAnimator().getClass();
        }
    }

    public void onScrollEnd() {
        if (getAnimator() != null) {
            getAnimator().getClass();
        }
    }

    protected FastScroller getScroller() {
        return this.scroller;
    }

    protected Context getContext() {
        // Throws a NullPointerException if setScroller has not been called yet.
        return getScroller().getContext();
    }

    /**
     * Built on first use, so the thumb view must already exist. The cast means any subclass other
     * than BubbleFastScrollDelegate fails here with a ClassCastException.
     */
    protected ScrollerAnimationController getAnimator() {
        if (this.animator == null) {
            // Animates the thumb view of the bubble delegate.
            this.animator = new ScrollerAnimationController(new ScrollerAnimations(((BubbleFastScrollDelegate) this).thumbView, 1.0f, 1.0f));
        }
        return this.animator;
    }

    public void setScroller(FastScroller scroller) {
        this.scroller = scroller;
    }
}
