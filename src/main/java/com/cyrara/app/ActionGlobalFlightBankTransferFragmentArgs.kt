/*
 * Navigation action to the bank transfer screen that carries the selected flight result and its
 * booking result. Reading arguments packs both objects into a bundle under the keys
 * flightResultItem and flightBookingResult, and actionId identifies the route in the navigation
 * graph. Equality and hashing use those same two fields.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

class ActionGlobalFlightBankTransferFragmentArgs(
  val flightResultItem:FlightResultsItem,
  val flightBookingResult:FlightBookingResult
) : NavDirections {
  /**
   * A new Bundle is created on every read, so changes made to one returned bundle do not carry
   * over to the next read.
   */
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

  override fun toString(): String = "ActionGlobalFlightBankTransferFragment(flightResultItem=${this.flightResultItem}, flightBookingResult=${this.flightBookingResult})"

  override val actionId: Int get() = R.id.actionGlobalFlightBankTransferFragment

  /**
   * The identity check runs first. Any object of another class compares unequal, even another
   * action class that holds the same two objects.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalFlightBankTransferFragmentArgs) return false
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
