/*
 * Runs one of two click actions, picked by type, casting the stored listener to the class that
 * action needs.
 */
package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import com.cyrara.app.view.payment.PaymentCompletionFragment

class ContextMenuDelegateClickListener(
    val listener: View.OnCreateContextMenuListener,
    val type: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 dismisses it as a Dialog, any other value calls selectRatingFive, and a listener
        // of the wrong class throws ClassCastException.
        when (type) {
            0 -> (listener as Dialog).dismiss()
            else -> (listener as PaymentCompletionFragment).selectRatingFive()
        }
    }
}
