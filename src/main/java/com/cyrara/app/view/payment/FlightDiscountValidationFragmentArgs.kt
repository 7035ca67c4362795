/*
 * Rebuilds the discount validation screen's arguments from a Bundle. These are three required
 * values (flight result item, booking result, selected payment option) and two optional ones about
 * a BIN validation. fromBundle reads them in constructor order and stops with
 * IllegalArgumentException on the first required key that is absent or null. It then fills the
 * optional ones with the same defaults the constructor declares.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import java.io.Serializable

data class FlightDiscountValidationFragmentArgs(
    val flightResultItem: FlightResultsItem,
    val flightBookingResult: FlightBookingResult,
    val selectedPaymentOption: PaymentOption,
    val binValidationResult: BinValidationResult? = null,
    val isFromBinValidationResult: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightDiscountValidationFragmentArgs {
            // Must come before the reads below so that the app's Parcelable and Serializable
            // classes can be resolved.
            bundle.setClassLoader(FlightDiscountValidationFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("flightResultItem")) {
                throw IllegalArgumentException("Required argument \"flightResultItem\" is missing and does not have an android:defaultValue")
            }
            // The check is against the declared class, not the stored object. A value of another
            // type throws ClassCastException at the cast.
            val flightResultItem = if (Parcelable::class.java.isAssignableFrom(FlightResultsItem::class.java) || Serializable::class.java.isAssignableFrom(
                    FlightResultsItem::class.java
                )
            ) {
                bundle.get("flightResultItem") as FlightResultsItem?
            } else {
                throw UnsupportedOperationException(FlightResultsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (flightResultItem == null) {
                throw IllegalArgumentException("Argument \"flightResultItem\" is marked as non-null but was passed a null value.")
            }
            // The booking result follows the same pattern: first the key, then the class, then
            // null.
            if (!bundle.containsKey("flightBookingResult")) {
                throw java.lang.IllegalArgumentException("Required argument \"flightBookingResult\" is missing and does not have an android:defaultValue")
            }
            val flightBookingResult = if (Parcelable::class.java.isAssignableFrom(FlightBookingResult::class.java) || Serializable::class.java.isAssignableFrom(
                    FlightBookingResult::class.java
                )
            ) {
                bundle.get("flightBookingResult") as FlightBookingResult?
            } else {
                throw java.lang.UnsupportedOperationException(
                    FlightBookingResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (flightBookingResult == null) {
                throw IllegalArgumentException("Argument \"flightBookingResult\" is marked as non-null but was passed a null value.")
            }
            // The payment option is read like the two flight values. If it is absent, null or of
            // an unsupported class, an exception stops the navigation.
            if (!bundle.containsKey("selectedPaymentOption")) {
                throw java.lang.IllegalArgumentException("Required argument \"selectedPaymentOption\" is missing and does not have an android:defaultValue")
            }
            val selectedPaymentOption = if (Parcelable::class.java.isAssignableFrom(PaymentOption::class.java) || Serializable::class.java.isAssignableFrom(
                    PaymentOption::class.java
                )
            ) {
                bundle.get("selectedPaymentOption") as PaymentOption?
            } else {
                throw UnsupportedOperationException(PaymentOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (selectedPaymentOption == null) {
                throw IllegalArgumentException("Argument \"selectedPaymentOption\" is marked as non-null but was passed a null value.")
            }
            // Optional: a missing key and a key stored with null both give null, since no null
            // check follows. This matches the constructor's default.
            val binValidationResult: BinValidationResult?
            if (!bundle.containsKey("binValidationResult")) {
                binValidationResult = null
            } else {
                binValidationResult = if (Parcelable::class.java.isAssignableFrom(BinValidationResult::class.java) || Serializable::class.java.isAssignableFrom(
                        BinValidationResult::class.java)
                ) {
                    bundle.get("binValidationResult") as BinValidationResult?
                } else {
                    throw UnsupportedOperationException(BinValidationResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // A missing key gives false without calling getBoolean. A present key holding a
            // non-Boolean also yields false, as Bundle.getBoolean falls back to its default.
            val fromBinValidationResult = bundle.containsKey("isFromBinValidationResult") && bundle.getBoolean("isFromBinValidationResult")
            // A positional call in constructor order; the two optional values are passed even when
            // they equal their defaults.
            return FlightDiscountValidationFragmentArgs(flightResultItem, flightBookingResult, selectedPaymentOption, binValidationResult, fromBinValidationResult)
        }
    }
}
