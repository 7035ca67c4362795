/*
 * Describes a navigation action that carries one TransactionResult to the hotel web payment
 * screen. The navigation component reads actionId to choose the destination and arguments to build
 * the Bundle, which stores the result under the "transactionResult" key. Equality, hashCode and
 * toString depend only on that result.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.TransactionResult
import java.io.Serializable

internal class ActionInternationalPaymentFragmentToHotelWebPaymentFragment(
    public val transactionResult: TransactionResult,
) : NavDirections {
    override val actionId: Int get() = R.id.action_international_payment_fragment_to_hotelWebPaymentFragment

    public override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared class, not on the instance. Parcelable is tried first,
        // so a type that implements both interfaces goes through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(TransactionResult::class.java)) {
            result.putParcelable("transactionResult", this.transactionResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionResult::class.java)) {
            result.putSerializable("transactionResult", this.transactionResult as Serializable)
        } else {
            // Reached only if TransactionResult implements neither interface; because the check is
            // on the class, every read of arguments then throws.
            throw UnsupportedOperationException(TransactionResult::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionInternationalPaymentFragmentToHotelWebPaymentFragment) return false

        if (transactionResult != other.transactionResult) return false

        return true
    }

    public override fun hashCode(): Int =
        transactionResult.hashCode()

    public override fun toString(): String =
        "ActionInternationalPaymentFragmentToHotelWebPaymentFragment(transactionResult=$transactionResult)"
}
