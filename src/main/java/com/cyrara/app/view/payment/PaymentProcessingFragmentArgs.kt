/*
 * Rebuilds the processing screen's arguments from a navigation Bundle in the order booking result,
 * transactionId, state. ActionWebPaymentToProcessingDirections writes these same three keys. The
 * booking result goes through the Parcelable-or-Serializable type check and a generic get, while
 * the two strings are read with getString. Every argument is required and non-null, and the first
 * one found missing or null throws IllegalArgumentException.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import java.io.Serializable

/**
 * Arguments required by [PaymentProcessingFragment] for Flight bookings
 */
data class PaymentProcessingFragmentArgs(
    val flightBookingResult: FlightBookingResult,
    val transactionId : String,
    val state : String
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle) : PaymentProcessingFragmentArgs {
            // Set before reading so the parceled booking result can be instantiated with the app's
            // classes.
            bundle.setClassLoader(PaymentProcessingFragmentArgs::class.java.classLoader)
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
            // Presence is checked separately from the null check, so the error message names which
            // problem occurred.
            if (!bundle.containsKey("transactionId")) {
                throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
            }
            val transactionId : String?
            transactionId = bundle.getString("transactionId")
            if (transactionId == null) {
                throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("state")) {
                throw IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue")
            }
            val state: String?
            state = bundle.getString("state")
            if (state == null) {
                throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
            }
            return PaymentProcessingFragmentArgs(flightBookingResult, transactionId, state)
        }
    }
}
