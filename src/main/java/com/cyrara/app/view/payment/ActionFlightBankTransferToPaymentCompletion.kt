/*
 * Builds the navigation action from the bank transfer screen to the payment completion screen. A
 * companion factory reorders the caller's values into a private NavDirections data class. That
 * class packs them into a Bundle under fixed keys each time arguments is read.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

private data class ActionFlightBankTransferToPaymentCompletion(
    private val isSuccessful: Boolean, private val state: String, private val subState: String?, private val bookingId: String?,
    private val isFromBankTransfer: Boolean, private val isFromPayInCash: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_flightBankTransferFragment_to_paymentCompletionFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isSuccessful", isSuccessful)
            putString("state", state)
            // The key is spelled "sub_state", not "subState", so any reader must look it up under
            // that name. A null value is still stored, so the key is present either way.
            putString("sub_state", subState)
            putString("bookingId", bookingId)
            putBoolean("isFromBankTransfer", isFromBankTransfer)
            putBoolean("isFromPayInCash", isFromPayInCash)
        }

    override fun toString(): String =
        "ActionFlightBankTransferFragmentToPaymentCompletionFragment(isSuccessful=" + isSuccessful +
            ", state=" + state + ", subState=" + subState + ", bookingId=" + bookingId +
            ", isFromBankTransfer=" + isFromBankTransfer + ", isFromPayInCash=" + isFromPayInCash + ")"
}

/** The bank transfer screen's way to the completion screen (the action above; the reference goes to subState). */
class FlightBankTransferFragmentDirections private constructor() {
    companion object {
        /**
         * Message becomes state, isPaymentInitiated becomes isFromBankTransfer and
         * isPaymentLoopHole becomes isFromPayInCash. bookingId and reference change places when
         * passed on.
         */
        fun actionFlightBankTransferToPaymentCompletion(
            isSuccess: Boolean, Message: String, bookingId: String?, reference: String?,
            isPaymentInitiated: Boolean, isPaymentLoopHole: Boolean
        ): NavDirections = ActionFlightBankTransferToPaymentCompletion(
            isSuccess, Message, reference, bookingId, isPaymentInitiated, isPaymentLoopHole
        )
    }
}
