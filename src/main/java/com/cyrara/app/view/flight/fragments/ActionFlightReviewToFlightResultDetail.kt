/*
 * Describes the navigation action from the flight review screen to the result detail screen,
 * carrying one flight result as its only argument. The navigation component reads actionId to pick
 * the destination and reads arguments to fill the destination's Bundle.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class ActionFlightReviewToFlightResultDetail(
  private val flightResultItem: FlightResultsItem,
) : NavDirections {
  override val actionId: Int = R.id.action_flightReviewFragment_to_flightResultDetail

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch depends only on the interfaces the type declares, so it is the same on every
      // call. Parcelable is chosen when both apply.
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

  // Reports the navigation action's name rather than this class's name.
  override fun toString(): String =
    "ActionFlightReviewFragmentToFlightResultDetailFragment(flightResultItem=$flightResultItem)"
}
