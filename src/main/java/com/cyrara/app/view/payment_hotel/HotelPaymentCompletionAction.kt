/*
 * Describes navigation to the hotel payment completion screen as a value object. It holds the
 * global action id and a Bundle with five flags and strings, which
 * HotelPaymentCompletionFragmentArgs.fromBundle reads back under the same keys.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

/**
 * Navigates to the hotel payment completion screen with its five arguments.
 */
internal data class HotelPaymentCompletionAction(
    val isSuccess: Boolean,
    val state: String,
    val subState: String,
    val isFromBankTransfer: Boolean,
    val isFromPayInCash: Boolean
) : NavDirections {

    override val actionId: Int get() = R.id.action_global_hotel_payment_completion

    /**
     * A fresh Bundle is built on every read, so changing the returned Bundle does not alter the
     * action.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("isSuccess", isSuccess)
        putString("state", state)
        putString("subState", subState)
        putBoolean("isFromBankTransfer", isFromBankTransfer)
        putBoolean("isFromPayInCash", isFromPayInCash)
    }

    override fun toString(): String =
        "ActionHotelPaymentProcessingFragmentToHotelPaymentCompletionFragment(isSuccess=$isSuccess, state=$state, subState=$subState, isFromBankTransfer=$isFromBankTransfer, isFromPayInCash=$isFromPayInCash)"
}
