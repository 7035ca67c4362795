/*
 * Reads the web payment screen's booking result and transaction result from a navigation Bundle.
 * Both arguments follow the same path: the key must exist, the declared class must be Parcelable
 * or Serializable, and the fetched value must be non-null. Otherwise fromBundle throws before
 * constructing the data class. flightBookingResult is checked fully before transactionResult is
 * looked at, so its errors are reported first.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

/**
 * Arguments required by [WebPaymentFragment] for Flight bookings
 */
data class WebPaymentFragmentArgs(
    val flightBookingResult: FlightBookingResult,
    val transactionResult: TransactionResult
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle) : WebPaymentFragmentArgs {
            // Must come before the get calls so parceled app types in the Bundle can be loaded
            // with this class's loader.
            bundle.setClassLoader(WebPaymentFragmentArgs::class.java.classLoader)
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
            if (!bundle.containsKey("transactionResult")) {
                throw IllegalArgumentException("Required argument \"transactionResult\" is missing and does not have an android:defaultValue")
            }
            // TransactionResult gets the same type check as the booking result. An unsupported
            // declared type throws UnsupportedOperationException on every call.
            val transactionResult : TransactionResult?
            if (!Parcelable::class.java.isAssignableFrom(TransactionResult::class.java) &&
                !Serializable::class.java.isAssignableFrom(TransactionResult::class.java)) {
                throw UnsupportedOperationException(TransactionResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of a different class under this key throws ClassCastException at the cast,
            // before the null check is reached.
            transactionResult = bundle.get("transactionResult") as TransactionResult?
            if (transactionResult == null) {
                throw IllegalArgumentException("Argument \"transactionResult\" is marked as non-null but was passed a null value.")
            }
            return WebPaymentFragmentArgs(flightBookingResult, transactionResult)
        }
    }
}
