/*
 * Navigation action to the EMI screen that carries a required flight result and its booking
 * result. A caller builds it, then hands it to the navigation controller, which reads actionId to
 * choose the route and arguments to fill the destination bundle. Each field goes into the bundle
 * under its own key, as a Parcelable or a Serializable depending on what its type implements.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

class ActionGlobalEmiFragmentArgs(
  val flightResultItem:FlightResultsItem,
  val flightBookingResult:FlightBookingResult
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
    } else {
      throw UnsupportedOperationException(FlightResultsItem::class.java.toString() +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The booking result is handled after the flight item, so if both types were unsupported the
    // exception would name FlightResultsItem, because that check runs first.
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

  override fun toString(): String = "ActionGlobalEmiFragment(flightResultItem=${this.flightResultItem}, flightBookingResult=${this.flightBookingResult})"

  override val actionId: Int get() = R.id.actionGlobalEmiFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalEmiFragmentArgs) return false
    if (this.flightResultItem != other.flightResultItem) return false
    if (this.flightBookingResult != other.flightBookingResult) return false
    return true
  }

  /**
   * Combines the two hashes as 31 * first + second, and Int overflow wraps around silently. For
   * example, field hashes 2 and 5 give 31*2+5 = 67.
   */
  override fun hashCode(): Int {
    var result = flightResultItem.hashCode()
    result = 31 * result + flightBookingResult.hashCode()
    return result
  }
}
