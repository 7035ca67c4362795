/*
 * Restores the processing screen's three arguments from a Bundle. Every key is optional, and each
 * missing one takes the same default as the constructor: false, the empty string and "Failed".
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import androidx.navigation.NavArgs

data class HotelPaymentProcessingFragmentArgs(
    val isSuccess: Boolean = false,
    val transactionId: String = "",
    val state: String = "Failed"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelPaymentProcessingFragmentArgs {
            bundle.setClassLoader(HotelPaymentProcessingFragmentArgs::class.java.classLoader)
            val __isSuccess: Boolean
            if (bundle.containsKey("isSuccess")) {
                __isSuccess = bundle.getBoolean("isSuccess")
            } else {
                __isSuccess = false // default value
            }

            val __transactionId: String
            if (bundle.containsKey("transactionId")) {
                // A transactionId key that is present but mapped to null throws instead of using
                // the empty default, so only an absent key triggers the fallback.
                __transactionId = bundle.getString("transactionId")
                    ?: throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
            } else {
                __transactionId = "" // default value
            }

            val __state: String
            if (bundle.containsKey("state")) {
                __state = bundle.getString("state")
                    ?: throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
            } else {
                // An empty Bundle therefore yields isSuccess false, transactionId "" and state
                // "Failed".
                __state = "Failed" // default value
            }

            return HotelPaymentProcessingFragmentArgs(__isSuccess, __transactionId, __state)
        }
    }
}
