/*
 * Represents the navigation action from flight review to the payment home screen, carrying the
 * chosen flight result and the booking result. The navigation component uses actionId to select
 * the destination and reads arguments for the Bundle passed to it. Both values are non-null, so
 * neither key is written as null.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

data class ActionFlightReviewToPaymentHome(
  private val flightResultItem: FlightResultsItem,
  private val flightBookingResult: FlightBookingResult,
) : NavDirections {
  override val actionId: Int = R.id.action_flightReviewFragment_to_paymentHomeFragment

  override val arguments: Bundle
    get() {
      // A new Bundle is built on each access, so changes made to it never flow back into this
      // object.
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
        result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
        result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
      } else {
        throw UnsupportedOperationException(FlightResultsItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The booking result is checked separately from the flight result, so the two may use
      // different storage forms. An unsupported type throws only when arguments is read.
      if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
        result.putParcelable("flightBookingResult", this.flightBookingResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
        result.putSerializable("flightBookingResult", this.flightBookingResult as Serializable)
      } else {
        throw UnsupportedOperationException(FlightBookingResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  // Reports the navigation action's name rather than this class's name.
  override fun toString(): String =
    "ActionFlightReviewFragmentToPaymentHomeFragment(flightResultItem=$flightResultItem, " +
        "flightBookingResult=$flightBookingResult)"
}
