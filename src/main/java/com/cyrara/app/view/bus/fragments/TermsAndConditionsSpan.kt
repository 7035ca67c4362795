/*
 * Makes a span of text clickable; a tap opens the terms web view from the bus review fragment,
 * titled with the localized terms string.
 */
package com.cyrara.app.view.bus.fragments

import android.text.style.ClickableSpan
import android.view.View
import com.cyrara.app.AppNavActions
import com.cyrara.app.R

class TermsAndConditionsSpan(val outerFragment: BusReviewFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = outerFragment.getString(R.string.terms_and_condition)
        outerFragment.navigateFromFragment(AppNavActions.termsWebViewAction(title))
    }
}
