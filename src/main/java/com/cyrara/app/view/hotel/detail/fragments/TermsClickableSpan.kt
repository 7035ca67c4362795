/*
 * Styles a text span in the orange color with no underline. When the span is tapped, it asks the
 * hotel review fragment to navigate to a policy web view of the terms page, whose address ends
 * with the fragment's trip type.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrara.app.R
import com.cyrara.app.NavActions

internal class TermsClickableSpan : ClickableSpan {
  @JvmField
  internal val fragment: HotelReviewFragment
  
  constructor(fragment: HotelReviewFragment) : super() {
    this.fragment = fragment
  }

  // Opens the terms page for the current destination.
  override fun onClick(widget: View) {
    val title = fragment.getString(R.string.terms_and_conditions)
    val url = "https://www.travel-portal.example/ti-terms?source=app&destination=" +
        fragment.getTripType()
    fragment.navigate(NavActions.policyWebViewAction(url, title))
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.isUnderlineText = false
    // requireContext throws if the fragment is not attached, so the span can only be drawn while
    // it is.
    ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.orange)
  }
}
