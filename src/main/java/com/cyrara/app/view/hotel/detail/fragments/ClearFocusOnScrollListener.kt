/*
 * Clears focus from the checkout form's scroll view each time the observed view tree reports a
 * scroll change.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.view.ViewTreeObserver
import app.ui.binding.CheckoutFormBinding

public class ClearFocusOnScrollListener(
  @JvmField public val binding: CheckoutFormBinding,
) : ViewTreeObserver.OnScrollChangedListener {
  override fun onScrollChanged() {
    binding.scrollView.clearFocus()
  }
}
