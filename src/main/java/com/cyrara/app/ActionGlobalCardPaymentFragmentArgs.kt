/*
 * Carries a chosen flight result and its booking result to the card payment screen as one
 * navigation action. The navigation controller takes the route from actionId and the destination's
 * arguments from the arguments getter, which builds a new bundle on every read. equals and
 * hashCode compare the same two fields, so two actions holding equal objects count as equal.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

class ActionGlobalCardPaymentFragmentArgs(
  val flightResultItem:FlightResultsItem,
  val flightBookingResult:FlightBookingResult
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    // This class check gives the same answer on every call within one build, so the same branch
    // always runs. Parcelable is tried first, so a type that implements both interfaces is stored
    // as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
      result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
    } else {
      // The exception is raised when arguments is read during navigation, not when the action
      // object is constructed.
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

  override fun toString(): String = "ActionGlobalCardPaymentFragment(flightResultItem=${this.flightResultItem}, flightBookingResult=${this.flightBookingResult})"

  override val actionId: Int get() = R.id.actionGlobalCardPaymentFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalCardPaymentFragmentArgs) return false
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
