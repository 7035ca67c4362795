/*
 * Describes the pop action taken after the web payment. It packs the success flag, transaction id
 * and state into a Bundle that HotelPaymentProcessingFragmentArgs reads.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

/**
 * With no arguments it yields isSuccess true, an empty transactionId and state "Failed".
 */
internal data class HotelPaymentProcessingAction(
    val isSuccess: Boolean = true,
    val transactionId: String = "",
    val state: String = "Failed"
) : NavDirections {

    override val actionId: Int get() = R.id.action_hotel_payment_processing_pop

    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("isSuccess", isSuccess)
        putString("transactionId", transactionId)
        putString("state", state)
    }

    override fun toString(): String =
        "ActionHotelWebPaymentFragmentToHotelPaymentProcessingFragment(isSuccess=$isSuccess, transactionId=$transactionId, state=$state)"
}
