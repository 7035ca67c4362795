/*
 * Describes the navigation step to the international payment screen, carrying a flight result and
 * its booking result. Each read of arguments packs both values into a new Bundle under the keys
 * "flightResultItem" and "flightBookingResult", which a reader must use unchanged. The getter
 * checks Parcelable first, then Serializable, and throws UnsupportedOperationException if a type
 * implements neither. equals and hashCode depend only on these two values.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

internal class InternationalPaymentFragmentArgs(
    private val flightResultItem: FlightResultsItem,
    private val flightBookingResult: FlightBookingResult,
) : NavDirections {
    /**
     * This id has to be an action in the active navigation graph, or NavController rejects the
     * step.
     */
    override val actionId: Int = R.id.action_global_international_payment_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The interface check runs on the declared class, not on the object, so the same
            // branch is taken on every call.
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
        return "ActionGlobalInternationalPaymentFragment(flightResultItem=$flightResultItem, flightBookingResult=$flightBookingResult)"
    }

    /**
     * Both values are compared with their own equals, and the first mismatch returns false.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternationalPaymentFragmentArgs) return false

        if (flightResultItem != other.flightResultItem) return false
        if (flightBookingResult != other.flightBookingResult) return false

        return true
    }

    /**
     * With hashes 3 and 5 this gives 3*31+5 = 98. Swapping the two inputs changes the result to
     * 5*31+3 = 158.
     */
    public override fun hashCode(): Int {
        var result = flightResultItem.hashCode()
        result = 31 * result + flightBookingResult.hashCode()
        return result
    }
}
