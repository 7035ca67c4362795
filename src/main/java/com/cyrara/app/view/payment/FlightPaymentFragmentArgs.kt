/*
 * Holds the two navigation arguments a payment screen needs, the chosen flight result and its
 * booking result. fromBundle rebuilds them from a Bundle and rejects any missing or null entry. As
 * a data class it compares and hashes by both fields.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class FlightPaymentFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult,
) : NavArgs {

    override fun toString(): String =
        "NetBankingFragmentArgs(flightResultItem=$flightResultItem, flightBookingResult=$flightBookingResult)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightPaymentFragmentArgs {
            val flightResultItem: FlightResultsItem?
            val flightBookingResult: FlightBookingResult?
            bundle.classLoader = FlightPaymentFragmentArgs::class.java.classLoader
            if (bundle.containsKey("flightResultItem")) {
                // The type check runs before the value is read. A class that is neither Parcelable
                // nor Serializable is rejected with UnsupportedOperationException even when the
                // key is present.
                if (!Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) && !Serializable::class.java.isAssignableFrom(
                        FlightResultsItem::class.java)) {
                    throw UnsupportedOperationException(
                        FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key. A
                // value of another type fails at this cast.
                flightResultItem = bundle["flightResultItem"] as FlightResultsItem?
                if (flightResultItem == null) {
                    throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }

            // The booking result goes through the same three checks: type, presence and non-null.
            if (bundle.containsKey("flightBookingResult")) {
                if (!Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java) && !Serializable::class.java.isAssignableFrom(
                        FlightBookingResult::class.java)) {
                    throw UnsupportedOperationException(
                        FlightBookingResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                flightBookingResult = bundle["flightBookingResult"] as FlightBookingResult?
                if (flightBookingResult == null) {
                    throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flightBookingResult\" is missing and does not have an android:defaultValue")
            }

            return FlightPaymentFragmentArgs(flightResultItem, flightBookingResult)
        }
    }
}
