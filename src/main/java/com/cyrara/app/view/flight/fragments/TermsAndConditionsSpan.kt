/*
 * Turns a stretch of text into a link that opens the terms page in a web view. The search category
 * goes in as the destination query value, and the link is drawn without underline in the default
 * color.
 */
package com.cyrara.app.view.flight.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.flight.SearchParams

class TermsAndConditionsSpan(private val fragment: FlightReviewFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = fragment.getString(R.string.terms_and_conditions)
        // When searchParams is null, the template writes the text null as the destination value.
        val params: SearchParams? = fragment.viewModel.searchParams

        fragment.navigateTo(
            NavActions.policyWebViewAction(
                "https://www.travelsite.example/ti-terms?source=app&destination=${params?.getCategory()}",
                title
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.defaultColor)
    }
}
