/*
 * Rebuilds the flight result detail screen's arguments from a navigation Bundle whose only entry
 * is the required flight result item under "flightResultItem".
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class FlightResultDetailFragmentArgs(
  val flightResultItem: FlightResultsItem
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightResultDetailFragmentArgs {
      // Set first so the stored item can be unmarshalled into the app's class.
      bundle.classLoader = FlightResultDetailFragmentArgs::class.java.classLoader
      val __flightResultItem : FlightResultsItem?
      if (bundle.containsKey("flightResultItem")) {
        // Passes or fails the same way on every call, since it tests only the class and not the
        // stored value.
        if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
          __flightResultItem = bundle.get("flightResultItem") as FlightResultsItem?
        } else {
          throw UnsupportedOperationException(FlightResultsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null value and a missing key both end in IllegalArgumentException, so a returned
        // instance always holds a non-null item.
        if (__flightResultItem == null) {
          throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
      }
      return FlightResultDetailFragmentArgs(__flightResultItem)
    }
  }
}
