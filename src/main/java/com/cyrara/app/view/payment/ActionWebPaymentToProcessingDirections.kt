/*
 * Packs a flight booking result, a transaction id and a state into a navigation action toward the
 * processing screen. The arguments getter stores them in a Bundle, and
 * PaymentProcessingFragmentArgs.fromBundle reads the same three keys back.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import java.io.Serializable

/**
 * Directions for going from [WebPaymentFragment] to [PaymentProcessingFragment]
 */
internal data class ActionWebPaymentToProcessingDirections(
    val flightBookingResult : FlightBookingResult,
    val transactionId : String,
    val state : String
) : NavDirections {

    override val actionId: Int get() = R.id.action_webPaymentFragment_to_paymentProcessingFragment

    @Suppress("unchecked_cast")
    override val arguments: Bundle get() {
        val result =
            Bundle()
        // Picks the Bundle storage from the booking result's class at run time. Parcelable is
        // tried first, so a type implementing both is stored as Parcelable. A type implementing
        // neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
            result.putParcelable("flightBookingResult", flightBookingResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
            result.putSerializable("flightBookingResult", flightBookingResult as Serializable)
        } else {
            throw UnsupportedOperationException(FlightBookingResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Both strings are non-null here, which the receiving fromBundle requires.
        result.putString("transactionId", transactionId)
        result.putString("state", state)
        return result
    }

    override fun toString(): String =
        "ActionWebPaymentFragmentToPaymentProcessingFragment(flightBookingResult=$flightBookingResult, " +
            "transactionId=$transactionId, state=$state)"
}
