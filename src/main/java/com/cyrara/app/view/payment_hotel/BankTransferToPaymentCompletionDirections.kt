/*
 * Navigation directions that carry a payment outcome from the bank transfer screen to the
 * completion screen. Each time arguments is read, the five constructor values are packed under
 * fixed string keys, and actionId names the navigation action. equals and hashCode both use all
 * five values, so two instances holding the same values compare equal and share a hash.
 */
package com.cyrara.app.view.payment_hotel

import androidx.navigation.NavDirections

import android.os.Bundle
import com.cyrara.app.R

class BankTransferToPaymentCompletionDirections(
    private val isSuccess: Boolean,
    private val state: String,
    private val subState: String,
    private val isFromBankTransfer: Boolean,
    private val isFromPayInCash: Boolean
) : NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing one returned Bundle does not affect
            // later reads.
            val result = Bundle()
            // These key strings are the names the receiving screen has to look the values up by.
            result.putBoolean("isSuccess", isSuccess)
            result.putString("state", state)
            result.putString("subState", subState)
            result.putBoolean("isFromBankTransfer", isFromBankTransfer)
            result.putBoolean("isFromPayInCash", isFromPayInCash)
            return result
        }

    override val actionId: Int
        get() = R.id.action_bankTransferFragment_to_paymentCompletionFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankTransferToPaymentCompletionDirections) return false
        if (isSuccess != other.isSuccess) return false
        if (state != other.state) return false
        if (subState != other.subState) return false
        if (isFromBankTransfer != other.isFromBankTransfer) return false
        if (isFromPayInCash != other.isFromPayInCash) return false
        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0 in the hash, and each step multiplies by 31. For example,
        // isSuccess true with empty state and subState, and both flags false, gives 1 * 31^4 =
        // 923521.
        var result = if (isSuccess) 1 else 0
        result = 31 * result + state.hashCode()
        result = 31 * result + subState.hashCode()
        result = 31 * result + (if (isFromBankTransfer) 1 else 0)
        result = 31 * result + (if (isFromPayInCash) 1 else 0)
        return result
    }

    override fun toString(): String =
        "ActionBankTransferFragmentToHotelPaymentCompletionFragment(isSuccess=$isSuccess, state=$state, subState=$subState, isFromBankTransfer=$isFromBankTransfer, isFromPayInCash=$isFromPayInCash)"
}
