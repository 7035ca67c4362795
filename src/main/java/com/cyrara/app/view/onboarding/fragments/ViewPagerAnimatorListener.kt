package com.cyrara.app.view.onboarding.fragments

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class ViewPagerAnimatorListener(private val viewPager: ViewPager2) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.endFakeDrag()
    }

    /**
     * Cancel calls the same method as end, so endFakeDrag runs however the animation stops, pairing
     * with beginFakeDrag at start.
     */
    override fun onAnimationCancel(animation: Animator) {
        viewPager.endFakeDrag()
    }

    override fun onAnimationStart(animation: Animator) {
        viewPager.beginFakeDrag()
    }
}
