/*
 * Rebuilds the flight review screen's single required argument from a Bundle, reading back a
 * flight result stored under the flightResultItem key.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class FlightReviewFragmentArgs(
  val flightResultItem: FlightResultsItem,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightReviewFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes when
      // it is first read.
      bundle.classLoader = FlightReviewFragmentArgs::class.java.classLoader
      val __flightResultItem : FlightResultsItem?
      if (bundle.containsKey("flightResultItem")) {
        if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
          // get returns an untyped value, so a value of another type under this key makes the cast
          // throw.
          __flightResultItem = bundle.get("flightResultItem") as FlightResultsItem?
        } else {
          throw UnsupportedOperationException(FlightResultsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A missing key and a null value both end in IllegalArgumentException, each with its own
        // message.
        if (__flightResultItem == null) {
          throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
      }
      return FlightReviewFragmentArgs(__flightResultItem)
    }
  }
}
