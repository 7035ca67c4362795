/*
 * Describes one navigation step to the flight discount validation screen, carrying the chosen
 * flight, its booking result, the selected payment option, an optional BinValidationResult and a
 * boolean flag. The navigation library reads actionId to find the destination and reads arguments
 * to get a Bundle holding these values. The getter builds that Bundle from the constructor values,
 * which never change after construction. equals and hashCode cover all five values, so two
 * instances built from equal inputs compare as the same step.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import java.io.Serializable

internal class FlightDiscountValidationFragmentArgs(
    private val flightResultItem: FlightResultsItem,
    private val flightBookingResult: FlightBookingResult,
    private val selectedPaymentOption: PaymentOption,
    private val binValidationResult: BinValidationResult?,
    private val isFromBinValidationResult: Boolean,
) : NavDirections {
    /**
     * NavController looks this id up in the current navigation graph, so the action must exist
     * there or navigating with this object throws.
     */
    override val actionId: Int = R.id.action_global_to_flight_discount_validation_fragment

    /**
     * Each cast below is reached only on the branch whose runtime check has just shown the class
     * implements that interface, so the suppressed warning does not describe what happens at run
     * time.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changes a caller makes to one returned
            // Bundle do not show up in later reads.
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored
            // with putParcelable. A required type implementing neither makes the getter throw
            // instead of returning a Bundle.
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
            if (Parcelable::class.java.isAssignableFrom(PaymentOption::class.java)) {
                result.putParcelable("selectedPaymentOption",
                        this.selectedPaymentOption as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentOption::class.java)) {
                result.putSerializable("selectedPaymentOption",
                        this.selectedPaymentOption as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentOption::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the three required values, this check has no else branch. If
            // BinValidationResult implements neither interface, the key is left out and nothing is
            // thrown. A null value passes the nullable cast and is stored as null under the key.
            if (Parcelable::class.java.isAssignableFrom(BinValidationResult::class.java)) {
                result.putParcelable("binValidationResult",
                        this.binValidationResult as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BinValidationResult::class.java)) {
                result.putSerializable("binValidationResult",
                        this.binValidationResult as Serializable?)
            }
            // A Boolean goes into the Bundle directly, so no interface check is needed.
            result.putBoolean("isFromBinValidationResult", this.isFromBinValidationResult)
            return result
        }

    /**
     * The text is labelled with the action name, not the class name, so anything that matches on
     * this string must use that label.
     */
    public override fun toString(): String {
        return "ActionGlobalToFlightDiscountValidationFragment(flightResultItem=$flightResultItem, " +
                "flightBookingResult=$flightBookingResult, selectedPaymentOption=$selectedPaymentOption, " +
                "binValidationResult=$binValidationResult, " +
                "isFromBinValidationResult=$isFromBinValidationResult)"
    }

    /**
     * Each value is compared with ==, which calls that type's equals. Two null binValidationResult
     * values count as equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightDiscountValidationFragmentArgs) return false

        if (flightResultItem != other.flightResultItem) return false
        if (flightBookingResult != other.flightBookingResult) return false
        if (selectedPaymentOption != other.selectedPaymentOption) return false
        if (binValidationResult != other.binValidationResult) return false
        if (isFromBinValidationResult != other.isFromBinValidationResult) return false

        return true
    }

    /**
     * Values are combined in the same order equals checks them, with null and false each adding 0.
     * For example, hashes 3, 5 and 7, a null result and true give ((((3*31+5)*31+7)*31+0)*31+1) =
     * 2926246. Larger inputs wrap around on Int overflow.
     */
    public override fun hashCode(): Int {
        var result = flightResultItem.hashCode()
        result = 31 * result + flightBookingResult.hashCode()
        result = 31 * result + selectedPaymentOption.hashCode()
        result = 31 * result + (binValidationResult?.hashCode() ?: 0)
        result = 31 * result + if (isFromBinValidationResult) 1 else 0
        return result
    }
}
