/*
 * Carries a required PaymentOption, an optional BinValidationResult and a flag to a fixed
 * navigation action. Reading arguments builds a new Bundle, putting each model object in as
 * Parcelable or Serializable by its declared class. Only the payment option's check throws when
 * its class is neither. equals, hashCode and toString cover all three fields in constructor order.
 */
package com.cyrara.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import java.io.Serializable

/**
 * selectedPaymentOption is non-null, so it is cast without a question mark and hashed directly,
 * while binValidationResult may be null.
 */
internal class ToHotelDiscountValidationAction(
    private val selectedPaymentOption: PaymentOption,
    private val binValidationResult: BinValidationResult?,
    private val isFromBinValidationResult: Boolean
) : NavDirections {
  override val actionId: Int
    get() = R.id.to_hotelDiscountValidationFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PaymentOption::class.java)) {
        // The non-null cast cannot fail, because this branch runs only when PaymentOption is a
        // Parcelable type.
        result.putParcelable("selectedPaymentOption", this.selectedPaymentOption as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentOption::class.java)) {
        result.putSerializable("selectedPaymentOption", this.selectedPaymentOption as Serializable)
      } else {
        throw UnsupportedOperationException(PaymentOption::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(BinValidationResult::class.java)) {
        // A null binValidationResult is stored as a null entry under whichever branch the class
        // test picks.
        result.putParcelable("binValidationResult", this.binValidationResult as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BinValidationResult::class.java)) {
        result.putSerializable("binValidationResult", this.binValidationResult as Serializable?)
      }
      result.putBoolean("isFromBinValidationResult", this.isFromBinValidationResult)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ToHotelDiscountValidationAction

    // Compared by value, so two distinct PaymentOption objects that are equal by value make
    // the actions equal. hashCode stays consistent, since equal objects give the same hash.
    if (selectedPaymentOption != other.selectedPaymentOption) return false
    if (binValidationResult != other.binValidationResult) return false
    if (isFromBinValidationResult != other.isFromBinValidationResult) return false

    return true
  }

  public override fun hashCode(): Int {
    // The payment option's hash starts the fold, a null result adds 0, and the flag adds 1 or 0.
    // For example, hash p, a null result and a true flag give 31 * (31 * p) + 1.
    var result = selectedPaymentOption.hashCode()
    result = 31 * result + (binValidationResult?.hashCode() ?: 0)
    result = 31 * result + (if (isFromBinValidationResult) 1 else 0)
    return result
  }

  public override fun toString(): String =
      "ActionGlobalToHotelDiscountValidationFragment(selectedPaymentOption=$selectedPaymentOption, binValidationResult=$binValidationResult, isFromBinValidationResult=$isFromBinValidationResult)"
}
