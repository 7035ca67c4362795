/*
 * Turns a navigation Bundle back into typed arguments. "selectedPaymentOption" must be present and
 * non-null or the parse fails with IllegalArgumentException. "binValidationResult" is optional and
 * falls back to null, and "isFromBinValidationResult" is optional and falls back to false. Each
 * key is read independently, so their order in the Bundle does not matter.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import java.io.Serializable

data class HotelDiscountValidationFragmentArgs(
  val selectedPaymentOption: PaymentOption,
  val binValidationResult: BinValidationResult? = null,
  val isFromBinValidationResult: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HotelDiscountValidationFragmentArgs {
      // The class loader is set before any get so that the app's own Parcelable classes can be
      // rebuilt when the Bundle is unmarshalled.
      bundle.setClassLoader(HotelDiscountValidationFragmentArgs::class.java.classLoader)
      val selectedPaymentOption : PaymentOption?
      if (bundle.containsKey("selectedPaymentOption")) {
        // This test looks at the PaymentOption class, not the stored value. A value of some other
        // type under this key fails at the cast with ClassCastException rather than here.
        if (Parcelable::class.java.isAssignableFrom(PaymentOption::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentOption::class.java)) {
          selectedPaymentOption = bundle.get("selectedPaymentOption") as PaymentOption?
        } else {
          throw UnsupportedOperationException(PaymentOption::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected here, while a missing key is
        // rejected in the else branch.
        if (selectedPaymentOption == null) {
          throw IllegalArgumentException("Argument \"selectedPaymentOption\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPaymentOption\" is missing and does not have an android:defaultValue")
      }
      val binValidationResult : BinValidationResult?
      if (bundle.containsKey("binValidationResult")) {
        if (Parcelable::class.java.isAssignableFrom(BinValidationResult::class.java) ||
            Serializable::class.java.isAssignableFrom(BinValidationResult::class.java)) {
          // Unlike selectedPaymentOption, a present key holding null is accepted and yields null.
          binValidationResult = bundle.get("binValidationResult") as BinValidationResult?
        } else {
          throw UnsupportedOperationException(BinValidationResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        binValidationResult = null
      }
      val isFromBinValidationResult : Boolean
      // getBoolean also returns false when the key holds a non-boolean value, so false means
      // either "absent", "wrong type" or a real false.
      if (bundle.containsKey("isFromBinValidationResult")) {
        isFromBinValidationResult = bundle.getBoolean("isFromBinValidationResult")
      } else {
        isFromBinValidationResult = false
      }
      return HotelDiscountValidationFragmentArgs(selectedPaymentOption, binValidationResult,
          isFromBinValidationResult)
    }
  }
}
