package com.cyrara.app.view.onboarding.fragments

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class ViewPagerAnimatorListener(private val viewPager: ViewPager2) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.b()
    }

    /**
     * Cancel calls the same method as end, so b() runs however the animation stops, pairing with
     * a() at start.
     */
    override fun onAnimationCancel(animation: Animator) {
        viewPager.b()
    }

    override fun onAnimationStart(animation: Animator) {
        viewPager.a()
    }
}
