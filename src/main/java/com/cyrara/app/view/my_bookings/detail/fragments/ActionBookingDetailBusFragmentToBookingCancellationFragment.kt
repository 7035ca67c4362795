/*
 * Navigation direction from the bus booking detail to the cancellation screen. Its Bundle carries
 * cancellationType, which defaults to "Hotel" when not given.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

data class ActionBookingDetailBusFragmentToBookingCancellationFragment(
    val cancellationType: String = "Hotel"
) : NavDirections {
    override val actionId: Int get() = R.id.action_bookingDetailBusFragment_to_bookingCancellationFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("cancellationType", cancellationType)
    }
}
