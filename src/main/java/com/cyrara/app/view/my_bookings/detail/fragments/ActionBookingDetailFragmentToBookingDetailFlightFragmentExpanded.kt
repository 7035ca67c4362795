/*
 * Navigation direction from the booking detail to the expanded flight detail screen. Each read of
 * arguments builds a fresh Bundle holding the flight item, the fromBookingDetailFragment flag
 * (default true) and the currency.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import java.io.Serializable

data class ActionBookingDetailFragmentToBookingDetailFlightFragmentExpanded(
    val flightResultItem: FlightResultsItemBooking,
    val fromBookingDetailFragment: Boolean = true,
    val currency: String
) : NavDirections {

    override val actionId: Int get() =
        R.id.action_bookingDetailFragment_to_bookingDetailFlightFragmentExpanded

    override val arguments: Bundle get() = Bundle().apply {
        // The flight item's class is checked at runtime, and Parcelable is tried before
        // Serializable. If the class is neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FlightResultsItemBooking::class.java)) {
            putParcelable("flightResultItem", flightResultItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightResultsItemBooking::class.java)) {
            putSerializable("flightResultItem", flightResultItem as Serializable)
        } else {
            throw UnsupportedOperationException(
                FlightResultsItemBooking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        putBoolean("fromBookingDetailFragment", fromBookingDetailFragment)
        putString("currency", currency)
    }
}
