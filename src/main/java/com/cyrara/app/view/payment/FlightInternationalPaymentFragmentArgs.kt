/*
 * Restores the international payment screen's arguments, a flight result item and a booking
 * result, from a Bundle. fromBundle handles them one after the other: it confirms the key exists,
 * confirms the declared class can travel in a Bundle, casts the raw value and rejects null. Any
 * failed step throws before the data class is created, so both fields are always non-null.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class FlightInternationalPaymentFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightInternationalPaymentFragmentArgs {
            // Set first so that values of the app's own classes can be deserialized by the reads
            // that follow.
            bundle.setClassLoader(FlightInternationalPaymentFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("flightResultItem")) {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            // The branch depends only on FlightResultsItem's class, not on what was stored. A
            // wrong stored type surfaces as ClassCastException at the cast.
            val flightResultItem = if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) || Serializable::class.java.isAssignableFrom(
                    FlightResultsItem::class.java
                )
            ) {
                bundle.get("flightResultItem") as FlightResultsItem?
            } else {
                throw UnsupportedOperationException(FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (flightResultItem == null) {
                throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
            }
            // The booking result is read only after the flight item has passed all of its checks.
            if (!bundle.containsKey("flightBookingResult")) {
                throw IllegalArgumentException("Required argument \"flightBookingResult\" is missing and does not have an android:defaultValue")
            } else {
                val flightBookingResult = if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java) || Serializable::class.java.isAssignableFrom(
                        FlightBookingResult::class.java)
                ) {
                    bundle.get("flightBookingResult") as FlightBookingResult?
                } else {
                    throw UnsupportedOperationException(FlightBookingResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is caught here, not by the containsKey
                // test.
                if (flightBookingResult == null) {
                    throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
                }
                return FlightInternationalPaymentFragmentArgs(flightResultItem, flightBookingResult)
            }
        }
    }
}
