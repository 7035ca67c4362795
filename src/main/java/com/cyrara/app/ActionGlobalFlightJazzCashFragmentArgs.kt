/*
 * Navigation action to the JazzCash payment screen that bundles the selected flight result
 * together with the booking result from the booking step. The navigation controller uses actionId
 * for the route and arguments for the data, and the bundle is rebuilt each time it is read. Each
 * object is stored as a Parcelable if its type allows that, otherwise as a Serializable; if the
 * type allows neither, the getter throws.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

class ActionGlobalFlightJazzCashFragmentArgs(
  val flightResultItem:FlightResultsItem,
  val flightBookingResult:FlightBookingResult
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    // The receiving screen must read these objects with the same key strings and as the same kind,
    // Parcelable or Serializable, that is chosen here.
    if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
    } else {
      throw UnsupportedOperationException(FlightResultsItem::class.java.toString() +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
      result.putParcelable("flightBookingResult", this.flightBookingResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
      result.putSerializable("flightBookingResult", this.flightBookingResult as Serializable)
    } else {
      throw UnsupportedOperationException(FlightBookingResult::class.java.toString() +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String = "ActionGlobalFlightJazzCashFragment(flightResultItem=${this.flightResultItem}, flightBookingResult=${this.flightBookingResult})"

  override val actionId: Int get() = R.id.actionGlobalFlightJazzCashFragment

  /**
   * Fields are compared with their own equals, so the result depends on how FlightResultsItem and
   * FlightBookingResult define equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalFlightJazzCashFragmentArgs) return false
    if (this.flightResultItem != other.flightResultItem) return false
    if (this.flightBookingResult != other.flightBookingResult) return false
    return true
  }

  override fun hashCode(): Int {
    var result = flightResultItem.hashCode()
    result = 31 * result + flightBookingResult.hashCode()
    return result
  }
}
