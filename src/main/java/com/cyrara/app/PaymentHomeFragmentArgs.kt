/*
 * Describes the navigation step to the payment home screen with the selected flight result and its
 * booking result. On each read, the arguments getter packs both into a new Bundle under fixed
 * keys, checking Parcelable before Serializable for each class. It throws
 * UnsupportedOperationException for a class that implements neither interface. equals and hashCode
 * use these two values alone, in the same order.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

internal class PaymentHomeFragmentArgs(
    private val flightResultItem: FlightResultsItem,
    private val flightBookingResult: FlightBookingResult,
) : NavDirections {
    /**
     * NavController resolves this id in its current graph, and the action has to exist there for
     * navigation to succeed.
     */
    override val actionId: Int = R.id.action_global_to_payment_home_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // The Bundle is rebuilt on every read, so there is no cached copy shared between
            // callers.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
                result.putParcelable("flightResultItem", this.flightResultItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FlightResultsItem::class.java)) {
                result.putSerializable("flightResultItem", this.flightResultItem as Serializable)
            } else {
                throw UnsupportedOperationException(FlightResultsItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
                result.putParcelable("flightBookingResult", this.flightBookingResult as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FlightBookingResult::class.java)) {
                result.putSerializable("flightBookingResult",
                        this.flightBookingResult as Serializable)
            } else {
                throw UnsupportedOperationException(
                        FlightBookingResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun toString(): String {
        return "ActionGlobalToPaymentHomeFragment(flightResultItem=$flightResultItem, flightBookingResult=$flightBookingResult)"
    }

    /**
     * The two values are compared with their own equals, so equality is only as precise as those
     * implementations.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentHomeFragmentArgs) return false

        if (flightResultItem != other.flightResultItem) return false
        if (flightBookingResult != other.flightBookingResult) return false

        return true
    }

    /**
     * With hashes 1 and 1 this gives 1*31+1 = 32, while two zero hashes give 0.
     */
    public override fun hashCode(): Int {
        var result = flightResultItem.hashCode()
        result = 31 * result + flightBookingResult.hashCode()
        return result
    }
}
