/*
 * Rebuilds the payment completion screen's six arguments from a Bundle, using the keys that
 * ActionPayInCashFragmentToPaymentCompletionFragment writes. The three booleans fall back to false
 * and bookingId falls back to an empty string when their keys are absent. state and sub_state must
 * both be present, but only state must be non-null.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentCompletionFragmentArgs(
	val isSuccessful: Boolean,
	val state: String,
	val subState: String?,
	val bookingId: String?,
	val isFromBankTransfer: Boolean,
	val isFromPayInCash: Boolean
) : NavArgs {
	
	/**
	 * @suppress
	 */
	companion object {
		
		@JvmStatic fun fromBundle(bundle: Bundle): PaymentCompletionFragmentArgs {
			bundle.setClassLoader(PaymentCompletionFragmentArgs::class.java.classLoader)
			val __isSuccessful : Boolean
			if (bundle.containsKey("isSuccessful")) {
				__isSuccessful = bundle.getBoolean("isSuccessful")
			} else {
				__isSuccessful = false
			}
			val __state : String?
			if (bundle.containsKey("state")) {
				__state = bundle.getString("state")
				if (__state == null) {
					throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue")
			}
			// sub_state must be present but may hold null, which becomes subState = null.
			val __sub_state : String?
			if (bundle.containsKey("sub_state")) {
				__sub_state = bundle.getString("sub_state")
			} else {
				throw IllegalArgumentException("Required argument \"sub_state\" is missing and does not have an android:defaultValue")
			}
			val __bookingId : String?
			if (bundle.containsKey("bookingId")) {
				__bookingId = bundle.getString("bookingId")
			} else {
				// An absent key gives an empty string, while a key stored with null gives null, so
				// callers can see two different empty cases.
				__bookingId = ""
			}
			val __isFromBankTransfer : Boolean
			if (bundle.containsKey("isFromBankTransfer")) {
				__isFromBankTransfer = bundle.getBoolean("isFromBankTransfer")
			} else {
				__isFromBankTransfer = false
			}
			val __isFromPayInCash : Boolean
			if (bundle.containsKey("isFromPayInCash")) {
				__isFromPayInCash = bundle.getBoolean("isFromPayInCash")
			} else {
				__isFromPayInCash = false
			}
			// The arguments follow the constructor order: isSuccessful, state, subState,
			// bookingId, then the two source flags.
			return PaymentCompletionFragmentArgs(__isSuccessful, __state, __sub_state,
					__bookingId, __isFromBankTransfer, __isFromPayInCash)
		}
	}
}
