/*
 * Turns a navigation Bundle back into the two non-null arguments the EMI screen needs: a flight
 * result item and a booking result. fromBundle handles the keys in a fixed order, flightResultItem
 * then flightBookingResult. For each one it checks presence, that the type can be stored in a
 * Bundle, and that the value is not null, throwing at the first failure.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

/**
 * Arguments required by [EmiFragment] for Flight bookings
 */
data class EmiFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle) : EmiFragmentArgs {
            // The class loader must be set before bundle.get, otherwise custom Parcelable types in
            // the Bundle may fail to load.
            bundle.setClassLoader(EmiFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("flightResultItem")) {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            // The type check runs on the declared class, not on the stored value, so it passes or
            // fails the same way for every Bundle.
            val flightResultItem : FlightResultsItem?
            if (!Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
                throw UnsupportedOperationException(FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            flightResultItem = bundle.get("flightResultItem") as FlightResultsItem?
            if (flightResultItem == null) {
                throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("flightBookingResult")) {
                throw IllegalArgumentException("Required argument \"flightBookingResult\" is missing and does not have an android:defaultValue")
            }
            val flightBookingResult : FlightBookingResult?
            if (!Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java) &&
                !Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
                throw UnsupportedOperationException(FlightBookingResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null stored under a present key arrives here as null and is rejected below with
            // IllegalArgumentException.
            flightBookingResult = bundle.get("flightBookingResult") as FlightBookingResult?
            if (flightBookingResult == null) {
                throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
            }
            return EmiFragmentArgs(flightResultItem, flightBookingResult)
        }
    }
}
