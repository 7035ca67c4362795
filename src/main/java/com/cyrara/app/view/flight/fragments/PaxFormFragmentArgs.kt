/*
 * Reads and holds the navigation arguments for the passenger form. `fromBundle` sets the class
 * loader first, then reads each key in turn. It throws when a required key is absent or a non-null
 * value is null. Optional keys fall back to the constructor defaults.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

/**
 * `paxItem` has no default, so the caller always has to supply it, even when the value is null.
 */
data class PaxFormFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val paxItem: PaxItemFlightBooking?,
    val position: Int = 0,
    val isNew: Boolean = false,
) : NavArgs {

    companion object {
        @Suppress("NAME_SHADOWING")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaxFormFragmentArgs {
            // Without the app's class loader, the bundle could not rebuild the app's own
            // Parcelable or Serializable model classes.
            bundle.classLoader = PaxFormFragmentArgs::class.java.classLoader

            val flightResultItem: FlightResultsItem? = when {
                bundle.containsKey("flightResultItem") -> {
                    // This type check only tests the declared class, so the result is the same on
                    // every call. The branch exists to reject model types that cannot be stored in
                    // a Bundle.
                    if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)
                    ) {
                        bundle.get("flightResultItem") as FlightResultsItem?
                    } else {
                        throw UnsupportedOperationException(
                            FlightResultsItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }

                else -> throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }

            // The key may be present but hold null; a null here would break the non-null
            // constructor parameter.
            if (flightResultItem == null) {
                throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
            }
            // The key must exist, but unlike `flightResultItem`, a null value is accepted here and
            // passed through as null.
            val paxItem: PaxItemFlightBooking? = when {
                bundle.containsKey("paxItem") -> {
                    if (Parcelable::class.java.isAssignableFrom(PaxItemFlightBooking::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaxItemFlightBooking::class.java)
                    ) {
                        bundle.get("paxItem") as PaxItemFlightBooking?
                    } else {
                        throw UnsupportedOperationException(
                            PaxItemFlightBooking::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }

                else -> throw IllegalArgumentException("Required argument \"paxItem\" is missing and does not have an android:defaultValue")
            }
            // Missing keys give position 0 and isNew false, which match the constructor defaults.
            val position = if (bundle.containsKey("position")) bundle.getInt("position") else 0
            val isNew = if (bundle.containsKey("isNew")) bundle.getBoolean("isNew") else false

            return PaxFormFragmentArgs(flightResultItem, paxItem, position, isNew)
        }
    }
}
