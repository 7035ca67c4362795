/*
 * Slides the frame layout in `ShimmerListBinding3` down by its own height over 500 ms with
 * ease-in-out timing, then hides it, whenever the runnable is posted or run.
 */
package com.cyrara.app.view.home.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.binding.ShimmerListBinding3

class HideViewAnimator(private val binding: ShimmerListBinding3) : Runnable {
  override fun run() {
    // The height is read when `run` executes, so a layout not yet measured has height 0 and only
    // turns GONE after the delay, without visible movement.
    val objectAnimator = ObjectAnimator.ofFloat(
      binding.frameLayout, "translationY",
      0f, binding.frameLayout.height.toFloat()
    )
    objectAnimator.duration = 500L
    objectAnimator.interpolator = AccelerateDecelerateInterpolator()
    objectAnimator.addListener(object : AnimatorListenerAdapter() {
      // GONE also frees the layout space, and translationY is left at the end value.
      override fun onAnimationEnd(animation: Animator) {
        binding.frameLayout.visibility = View.GONE
      }
    })
    objectAnimator.start()
  }
}
