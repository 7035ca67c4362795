/*
 * Rebuilds the bank transfer screen's two required arguments, a flight result item and a booking
 * result, from a Bundle. fromBundle checks each key in turn, reads the value untyped and casts it.
 * It throws IllegalArgumentException as soon as a key is absent or its value is null, so the data
 * class is only built when both are present.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class FlightBankTransferFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightBankTransferFragmentArgs {
            // Sets the class loader before any read so that Parcelable or Serializable values of
            // app classes can be unmarshalled from the Bundle.
            bundle.setClassLoader(FlightBankTransferFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("flightResultItem")) {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            // The type check runs on the declared class, not the stored value, and throws
            // UnsupportedOperationException if that class is neither Parcelable nor Serializable.
            // A stored value of another type fails the cast with ClassCastException.
            val flightResultItem = if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) || Serializable::class.java.isAssignableFrom(
                    FlightResultsItem::class.java
                )
            ) {
                bundle.get("flightResultItem") as FlightResultsItem?
            } else {
                throw UnsupportedOperationException(FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // containsKey is true even for a key stored with null, so this second check is needed
            // to reject an explicit null.
            if (flightResultItem == null) {
                throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
            }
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
                if (flightBookingResult == null) {
                    throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
                }
                return FlightBankTransferFragmentArgs(flightResultItem, flightBookingResult)
            }
        }
    }
}
