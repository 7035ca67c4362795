/*
 * Packages the navigation action from flight review to the passenger form, holding a flight
 * result, an optional passenger item, a position and a new-entry flag. Each read of arguments
 * builds a fresh Bundle under fixed keys. The flight result and passenger are stored as Parcelable
 * or Serializable, depending on what their types implement.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class ActionFlightReviewToPaxForm(
  private val flightResultItem: FlightResultsItem,
  private val paxItem: PaxItemFlightBooking?,
  private val position: Int,
  private val isNew: Boolean,
) : NavDirections {
  override val actionId: Int = R.id.action_flightReviewFragment_to_paxFormFragment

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
      if (Parcelable::class.java.isAssignableFrom(PaxItemFlightBooking::class.java)) {
        // A null paxItem still writes the paxItem key, with a null value, so the key is present
        // even when no passenger is given.
        result.putParcelable("paxItem", this.paxItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PaxItemFlightBooking::class.java)) {
        result.putSerializable("paxItem", this.paxItem as Serializable?)
      } else {
        throw UnsupportedOperationException(PaxItemFlightBooking::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Position and the flag go in as plain primitives, and any Int, negative ones included, is
      // stored unchanged.
      result.putInt("position", this.position)
      result.putBoolean("isNew", this.isNew)
      return result
    }

  // Reports the navigation action's name rather than this class's name.
  override fun toString(): String =
    "ActionFlightReviewFragmentToPaxFormFragment(flightResultItem=$flightResultItem, paxItem=$paxItem, " +
        "position=$position, isNew=$isNew)"
}
