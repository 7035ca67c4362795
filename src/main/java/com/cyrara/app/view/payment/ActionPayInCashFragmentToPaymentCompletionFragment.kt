/*
 * Describes the navigation action from the pay-in-cash screen to the payment completion screen,
 * and packs its six values into a new Bundle under fixed keys each time arguments is read.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

data class ActionPayInCashFragmentToPaymentCompletionFragment(
	val isSuccessful: Boolean,
	val state: String = "Booking is Processing",
	val subState: String? = "",
	val bookingId: String?,
	val isFromBankTransfer: Boolean,
	val isFromPayInCash: Boolean
) : NavDirections {
	override val actionId: Int = R.id.action_payInCashFragment_to_paymentCompletionFragment
	
	override val arguments: Bundle
		get() {
			val result = Bundle()
			result.putBoolean("isSuccessful", this.isSuccessful)
			result.putString("state", this.state)
			// The key is sub_state, not subState, and PaymentCompletionFragmentArgs.fromBundle
			// reads that key and throws if it is absent.
			result.putString("sub_state", this.subState)
			result.putString("bookingId", this.bookingId)
			result.putBoolean("isFromBankTransfer", this.isFromBankTransfer)
			result.putBoolean("isFromPayInCash", this.isFromPayInCash)
			return result
		}
}
