/*
 * Rebuilds the expanded flight screen's arguments from a Bundle, reading what the matching
 * direction writes. flightResultItem and currency are required and must be non-null, while
 * fromBookingDetailFragment is optional.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import java.io.Serializable

data class BookingDetailFlightFragmentExpandedArgs(
    val flightResultItem: FlightResultsItemBooking,
    val fromBookingDetailFragment: Boolean,
    val currency: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingDetailFlightFragmentExpandedArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own flight item class.
            bundle.setClassLoader(BookingDetailFlightFragmentExpandedArgs::class.java.classLoader)
            // A missing key throws here. A key that is present but null passes this step and is
            // rejected by the null check below, so both cases end in IllegalArgumentException.
            val flightResultItem: FlightResultsItemBooking? = when {
                bundle.containsKey("flightResultItem") -> {
                    if (!Parcelable::class.java.isAssignableFrom(FlightResultsItemBooking::class.java) &&
                        !Serializable::class.java.isAssignableFrom(
                            FlightResultsItemBooking::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(
                            FlightResultsItemBooking::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.get("flightResultItem") as FlightResultsItemBooking?
                }

                else -> throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            if (flightResultItem == null) {
                throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
            }
            // When the key is absent this reads as false, not the true default the direction uses
            // when it builds its Bundle.
            val fromBookingDetailFragment: Boolean =
                if (bundle.containsKey("fromBookingDetailFragment")) {
                    bundle.getBoolean("fromBookingDetailFragment")
                } else false
            // Same rule as the flight item: a missing key throws here, and a stored null throws in
            // the check that follows.
            val currency: String? = when {
                bundle.containsKey("currency") -> bundle.getString("currency")
                else -> throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            }
            if (currency == null) {
                throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
            }
            return BookingDetailFlightFragmentExpandedArgs(
                flightResultItem,
                fromBookingDetailFragment,
                currency
            )
        }
    }
}
