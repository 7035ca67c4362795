/*
 * Describes the navigation action from the flight result detail screen to the review screen,
 * carrying the chosen flight result. The arguments getter builds a new Bundle on each read. It
 * stores the item under "flightResultItem" as Parcelable if its class is one, otherwise as
 * Serializable, and throws UnsupportedOperationException if it is neither.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

internal data class ActionFlightResultDetailFragmentToFlightReviewFragment(
  val flightResultItem: FlightResultsItem
) : NavDirections {
  override val actionId: Int = R.id.action_flightResultDetailFragment_to_flightReviewFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
        result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
        result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
      } else {
        throw UnsupportedOperationException(FlightResultsItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
