package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

internal class HotelPayInCashToPaymentCompletionAction(private val isSuccess: Boolean, private val subState: String, private val isFromBankTransfer: Boolean, private val isFromPayInCash: Boolean) : NavDirections {
    /**
     * This is not a constructor parameter, so every instance passes this same state text to the
     * completion screen.
     */
    private val state = "Booking is Processing"
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isSuccess", isSuccess)
            result.putString("state", state)
            result.putString("subState", subState)
            result.putBoolean("isFromBankTransfer", isFromBankTransfer)
            result.putBoolean("isFromPayInCash", isFromPayInCash)
            return result
        }
    override val actionId = R.id.action_hotelPayInCashFragment_to_hotelPaymentCompletionFragment

    override fun hashCode(): Int {
        // Fields are combined in the same order as equals, multiplying the running value by 31 at
        // each step. For example, with isSuccess true the seed is 1, which then becomes 31 plus
        // the state hash.
        var result = if (isSuccess) 1 else 0
        result = 31 * result + state.hashCode()
        result = 31 * result + subState.hashCode()
        result = 31 * result + if (isFromBankTransfer) 1 else 0
        result = 31 * result + if (isFromPayInCash) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionHotelPayInCashFragmentToHotelPaymentCompletionFragment(isSuccess=" +
                isSuccess + ", state=" + state + ", subState=" + subState + ", isFromBankTransfer=" + isFromBankTransfer + ", isFromPayInCash=" + isFromPayInCash + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is HotelPayInCashToPaymentCompletionAction)) return false
        if (isSuccess != other.isSuccess) return false
        if (state != other.state) return false
        if (subState != other.subState) return false
        if (isFromBankTransfer != other.isFromBankTransfer) return false
        if (isFromPayInCash != other.isFromPayInCash) return false
        return true
    }

}
