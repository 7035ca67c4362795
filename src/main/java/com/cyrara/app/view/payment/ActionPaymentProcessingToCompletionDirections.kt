/*
 * Carries the outcome of payment processing to the completion screen as a navigation action. The
 * six constructor values become Bundle entries that are read back under the same keys on arrival.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

/**
 * Directions for going from PaymentProcessingFragment to PaymentCompletionFragment
 */
internal data class ActionPaymentProcessingToCompletionDirections(
    val isSuccessful : Boolean,
    val state : String,
    val subState : String?,
    val bookingId : String?,
    val isFromBankTransfer : Boolean,
    val isFromPayInCash : Boolean
) : NavDirections {

    override val actionId: Int get() = R.id.action_paymentProcessingFragment_to_completionFragment

    /**
     * Builds a new Bundle on each read. subState and bookingId may be null and are stored as null
     * entries. subState goes under the key sub_state rather than under its property name.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isSuccessful", isSuccessful)
        result.putString("state", state)
        result.putString("sub_state", subState)
        result.putString("bookingId", bookingId)
        result.putBoolean("isFromBankTransfer", isFromBankTransfer)
        result.putBoolean("isFromPayInCash", isFromPayInCash)
        return result
    }

    override fun toString(): String =
        "ActionPaymentProcessingFragmentToPaymentCompletionFragment(isSuccessful=$isSuccessful, state=$state, " +
            "subState=$subState, bookingId=$bookingId, isFromBankTransfer=$isFromBankTransfer, " +
            "isFromPayInCash=$isFromPayInCash)"
}
