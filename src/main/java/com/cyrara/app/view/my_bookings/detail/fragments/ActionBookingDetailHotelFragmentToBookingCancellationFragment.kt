/*
 * Navigation direction from the hotel booking detail to the cancellation screen. It sends
 * cancellationType (default "Hotel") under the key that BookingCancellationFragmentArgs reads.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

data class ActionBookingDetailHotelFragmentToBookingCancellationFragment(
    val cancellationType: String = "Hotel"
) : NavDirections {
    override val actionId: Int get() =
        R.id.action_bookingDetailHotelFragment_to_bookingCancellationFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("cancellationType", cancellationType)
    }
}
