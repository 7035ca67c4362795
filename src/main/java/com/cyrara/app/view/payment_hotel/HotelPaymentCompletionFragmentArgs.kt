/*
 * Rebuilds the completion screen's five arguments from a navigation Bundle, using the keys that
 * HotelPaymentCompletionAction writes. A missing key falls back to a default, except state, which
 * is required. A key that is present but holds a null string is rejected rather than defaulted.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import androidx.navigation.NavArgs

data class HotelPaymentCompletionFragmentArgs(
    val isSuccess: Boolean,
    val state: String,
    val subState: String,
    val isFromBankTransfer: Boolean,
    val isFromPayInCash: Boolean
)  : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelPaymentCompletionFragmentArgs {
            // The class loader is set before the first get call, which is when a parcelled Bundle
            // is unpacked.
            bundle.setClassLoader(HotelPaymentCompletionFragmentArgs::class.java.classLoader)
            val __isSuccess: Boolean
            if (bundle.containsKey("isSuccess")) {
                __isSuccess = bundle.getBoolean("isSuccess")
            } else {
                __isSuccess = false // default value
            }

            val __state: String
            if (bundle.containsKey("state")) {
                __state = bundle.getString("state") ?: throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
            } else {
                // state has no fallback, so a Bundle built without it, for example by hand rather
                // than through HotelPaymentCompletionAction, makes this throw instead of
                // returning.
                throw IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue")
            }

            val __subState: String
            if (bundle.containsKey("subState")) {
                __subState = bundle.getString("subState") ?: throw IllegalArgumentException("Argument \"subState\" is marked as non-null but was passed a null value.")
            } else {
                // An absent subState becomes the empty string, while a present key holding null
                // throws above. For example, a Bundle with only state="X" gives subState "" and
                // all three booleans false.
                __subState = "" // default value
            }

            val __isFromBankTransfer: Boolean
            if (bundle.containsKey("isFromBankTransfer")) {
                __isFromBankTransfer = bundle.getBoolean("isFromBankTransfer")
            } else {
                __isFromBankTransfer = false // default false
            }

            val __isFromPayInCash: Boolean
            if (bundle.containsKey("isFromPayInCash")) {
                __isFromPayInCash = bundle.getBoolean("isFromPayInCash")
            } else {
                __isFromPayInCash = false // default false
            }

            return HotelPaymentCompletionFragmentArgs(__isSuccess, __state, __subState, __isFromBankTransfer, __isFromPayInCash)
        }
    }
}
