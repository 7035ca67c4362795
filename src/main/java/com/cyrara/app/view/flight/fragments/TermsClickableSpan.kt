/*
 * A clickable text span that, when tapped, has the review fragment open the terms page in a web
 * view under the localized terms-and-conditions title.
 */
package com.cyrara.app.view.flight.fragments

import android.text.style.ClickableSpan
import android.view.View
import com.cyrara.app.NavActions
import com.cyrara.app.R

class TermsClickableSpan(private val fragment: FlightReviewFragment) : ClickableSpan() {

  override fun onClick(widget: View) {
    fragment.navigateTo(
      NavActions.policyWebViewAction(
        "https://www.travel.example/brb-terms?source=app",
        fragment.getString(R.string.terms_and_condition)
      )
    )
  }
}
