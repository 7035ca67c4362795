/*
 * Rebuilds the arguments for the JazzCash flight payment screen from a navigation Bundle.
 * fromBundle reads the flight result item first, then the booking result. For each one it throws
 * IllegalArgumentException when the key is absent or holds null, so a returned instance always
 * carries both values. Neither argument has a default, so callers must supply both keys.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class FlightJazzCashFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightJazzCashFragmentArgs {
            // The class loader is set before any read so the stored Parcelable or Serializable
            // values can be unmarshalled into the app's own model classes.
            bundle.setClassLoader(FlightJazzCashFragmentArgs::class.java.classLoader)
            val __flightResultItem : FlightResultsItem?
            if (bundle.containsKey("flightResultItem")) {
                // This checks at run time that the type can live in a Bundle at all; if not,
                // UnsupportedOperationException is thrown before anything is read.
                if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) || Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
                    __flightResultItem =
                        bundle.get("flightResultItem") as FlightResultsItem?
                } else {
                    throw UnsupportedOperationException(FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected apart from a missing key, so
                // the two failures carry different messages.
                if (__flightResultItem == null) {
                    throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            val __flightBookingResult : FlightBookingResult?
            if (bundle.containsKey("flightBookingResult")) {
                if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java) || Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
                    __flightBookingResult =
                        bundle.get("flightBookingResult") as FlightBookingResult?
                } else {
                    throw UnsupportedOperationException(FlightBookingResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__flightBookingResult == null) {
                    throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flightBookingResult\" is missing and does not have an android:defaultValue")
            }
            return FlightJazzCashFragmentArgs(
                __flightResultItem,
                __flightBookingResult
            )
        }
    }
}
