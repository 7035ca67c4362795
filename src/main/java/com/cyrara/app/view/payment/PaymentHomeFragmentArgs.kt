/*
 * Reads the payment home screen's flight result item and booking result out of a navigation
 * Bundle. Each argument is validated in three steps: the key must be present, its declared type
 * must be Parcelable or Serializable, and the stored value must be non-null. Any failure throws,
 * so a returned instance always holds two non-null values.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

/**
 * Arguments required by [PaymentHomeFragment] for Flight bookings
 */
data class PaymentHomeFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle) : PaymentHomeFragmentArgs {
            // Pointing the Bundle at this class's loader lets the later get calls rebuild app
            // classes from parceled data.
            bundle.setClassLoader(PaymentHomeFragmentArgs::class.java.classLoader)
            // A missing key throws here, so neither argument has a default value.
            if (!bundle.containsKey("flightResultItem")) {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            val flightResultItem : FlightResultsItem?
            if (!Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
                throw UnsupportedOperationException(FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // bundle.get returns the raw stored object. Casting to the nullable type lets a null
            // reach the explicit check, while a wrong type throws ClassCastException.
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
            return PaymentHomeFragmentArgs(flightResultItem, flightBookingResult)
        }
    }
}
