/*
 * Turns a stretch of text into a link that, when tapped, opens the refund protection policy in a
 * web view titled with the terms and conditions string.
 */
package com.cyrara.app.view.flight.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrara.app.NavActions
import com.cyrara.app.R

class RefundProtectionSpan(private val fragment: FlightReviewFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = fragment.getString(R.string.terms_and_conditions)

        fragment.navigateTo(
            NavActions.policyWebViewAction(
                "https://www.travelsite.example/refund-protection?source=app",
                title
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // This call comes first so that the underline and color set below replace its link
        // styling.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.defaultColor)
    }
}
