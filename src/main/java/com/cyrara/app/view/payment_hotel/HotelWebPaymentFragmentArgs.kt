/*
 * Extracts the required TransactionResult from a navigation Bundle for HotelWebPaymentFragment,
 * which reads it through navArgs.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

data class HotelWebPaymentFragmentArgs(
    val transactionResult: TransactionResult
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelWebPaymentFragmentArgs {
            bundle.setClassLoader(HotelWebPaymentFragmentArgs::class.java.classLoader)
            val __transactionResult : TransactionResult
            if (bundle.containsKey("transactionResult")) {
                // The check runs on the TransactionResult class itself, not on the stored value,
                // so it only rejects a type that cannot be put in a Bundle at all.
                if (Parcelable::class.java.isAssignableFrom(TransactionResult::class.java) || Serializable::class.java.isAssignableFrom(TransactionResult::class.java)) {
                    __transactionResult = bundle.get("transactionResult") as TransactionResult? ?: throw IllegalArgumentException("Argument \"transactionResult\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TransactionResult::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum."))
                }
            } else {
                // Unlike the other arguments classes here, this one has no default: a missing key
                // or a null value throws.
                throw IllegalArgumentException("Required argument \"transactionResult\" is missing and does not have an android:defaultValue")
            }

            return HotelWebPaymentFragmentArgs(__transactionResult)
        }
    }
}
