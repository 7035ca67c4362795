package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import com.cyrara.app.view.auth.fragment.Admin2FAOtpFragment
import com.cyrara.app.view.flight.adapters.ActionListener
import com.cyrara.app.view.payment.PaymentCompletionFragment

class TaggedFragmentClickListener(
    val holder: Any,
    val type: Int,
) :
    View.OnClickListener {
    /**
     * type picks the cast: 0 Dialog, 1 Admin2FAOtpFragment, 2 ActionListener, anything else
     * PaymentCompletionFragment. A mismatched holder throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> (holder as Dialog).dismiss()
            1 -> (holder as Admin2FAOtpFragment).navigateBack()
            2 -> (holder as ActionListener).onActionTriggered()
            else -> (holder as PaymentCompletionFragment).selectRatingTwo()
        }
    }
}
