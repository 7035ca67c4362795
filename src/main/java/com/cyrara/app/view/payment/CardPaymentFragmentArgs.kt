/*
 * Rebuilds the card payment screen's two required arguments from a navigation Bundle. fromBundle
 * checks each key in turn: the key must exist, its declared class must be Parcelable or
 * Serializable, and the stored value must be non-null. Any failed check throws before the data
 * class is built.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

/**
 * Arguments required by [CardPaymentFragment] for Flight bookings
 */
data class CardPaymentFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle) : CardPaymentFragmentArgs {
            // Sets this class's loader on the Bundle before any read, so app-defined Parcelable
            // values can be unmarshalled when get is called.
            bundle.setClassLoader(CardPaymentFragmentArgs::class.java.classLoader)
            // Checking containsKey first separates a missing argument from one that is present
            // with a null value. Both throw IllegalArgumentException, but with different messages.
            if (!bundle.containsKey("flightResultItem")) {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            val flightResultItem : FlightResultsItem?
            if (!Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
                throw UnsupportedOperationException(FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast is to a nullable type, so a stored null passes through to the check below.
            // A value of another type would throw ClassCastException here instead.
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
            flightBookingResult = bundle.get("flightBookingResult") as FlightBookingResult?
            if (flightBookingResult == null) {
                throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
            }
            return CardPaymentFragmentArgs(flightResultItem, flightBookingResult)
        }
    }
}
