/*
 * Navigation directions from the card payment screen to the web payment screen. The single
 * TransactionResult is placed into the argument Bundle under one key, and equality and hashing
 * delegate to that result.
 */
package com.cyrara.app.view.payment_hotel

import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.TransactionResult

import java.io.Serializable

class HotelCardToWebPaymentDirections(private val transactionResult: TransactionResult) :
    NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not the instance, so the same branch runs
            // on every call. Parcelable is tried first, so a type that implements both interfaces
            // is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(TransactionResult::class.java)) {
                result.putParcelable("transactionResult", transactionResult as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransactionResult::class.java)) {
                result.putSerializable("transactionResult", transactionResult as Serializable)
            } else {
                // If TransactionResult implements neither interface, this is thrown when arguments
                // is read, not when the object is built.
                throw UnsupportedOperationException("${TransactionResult::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_hotelCardPaymentFragment_to_hotelWebPaymentFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelCardToWebPaymentDirections) return false
        return transactionResult == other.transactionResult
    }

    /**
     * Equal results give equal hashes, which keeps this consistent with equals.
     */
    override fun hashCode(): Int = transactionResult.hashCode()

    override fun toString(): String =
        "ActionHotelCardPaymentFragmentToHotelWebPaymentFragment(transactionResult=$transactionResult)"
}
