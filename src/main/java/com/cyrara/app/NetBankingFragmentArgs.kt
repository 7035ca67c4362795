/*
 * Describes the navigation step to the net banking screen with the chosen flight result and
 * booking result. A new Bundle is built on each read of arguments, holding both values under the
 * keys "flightResultItem" and "flightBookingResult". Each value is stored as Parcelable if its
 * class implements that interface, otherwise as Serializable, and the getter throws
 * UnsupportedOperationException if neither applies. equals and hashCode depend on exactly these
 * two values.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

internal class NetBankingFragmentArgs(
    private val flightResultItem: FlightResultsItem,
    private val flightBookingResult: FlightBookingResult,
) : NavDirections {
    /**
     * The action this id names has to be declared in the navigation graph that NavController holds
     * when this object is passed to it.
     */
    override val actionId: Int = R.id.action_global_netBankingFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Which branch is taken depends only on the declared class, so for a given build the
            // same storage method is used every time.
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
        return "ActionGlobalNetBankingFragment(flightResultItem=$flightResultItem, flightBookingResult=$flightBookingResult)"
    }

    /**
     * The check is an identity check first, then the type, then each value's own equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetBankingFragmentArgs) return false

        if (flightResultItem != other.flightResultItem) return false
        if (flightBookingResult != other.flightBookingResult) return false

        return true
    }

    /**
     * For example, hashes 4 and 1 give 4*31+1 = 125, and any Int overflow wraps around without
     * error.
     */
    public override fun hashCode(): Int {
        var result = flightResultItem.hashCode()
        result = 31 * result + flightBookingResult.hashCode()
        return result
    }
}
