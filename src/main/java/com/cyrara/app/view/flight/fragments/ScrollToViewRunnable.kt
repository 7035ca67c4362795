/*
 * Smoothly scrolls the NestedScrollView so the given view's top edge comes to the top, then clears
 * the scroll view's focus.
 */
package com.cyrara.app.view.flight.fragments

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

class ScrollToViewRunnable(
  val scrollView: NestedScrollView,
  val view: ConstraintLayout
) : Runnable {

  val offset: Int = 0

  override fun run() {
    scrollView.smoothScrollTo(0, view.top + offset)
    scrollView.clearFocus()
  }
}
