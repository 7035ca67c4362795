package com.cyrara.app.view.payment_hotel

import androidx.navigation.NavDirections

/**
 * Factory helpers for constructing hotel payment actions.
 */
internal object HotelPaymentActions {

    /**
     * Returns an action that navigates to the hotel payment completion screen,
     * not coming from a bank transfer or a cash payment.
     */
    fun toHotelPaymentCompletion(
        isSuccess: Boolean,
        state: String,
        subState: String,
    ): NavDirections = HotelPaymentCompletionAction(
        isSuccess = isSuccess,
        state = state,
        subState = subState,
        isFromBankTransfer = false,
        isFromPayInCash = false
    )
}
