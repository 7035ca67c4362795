/*
 * A click callback that calls the review fragment's navigateTo with the
 * action_flightReviewFragment_to_vtripnvisaInfoFragment action, passing no arguments.
 */
package com.cyrara.app.view.flight.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.cyrara.app.R

class RefundProtectionClickHandler(private val fragment: FlightReviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateTo(
            ActionOnlyNavDirections(R.id.action_flightReviewFragment_to_vtripnvisaInfoFragment)
        )
    }
}
