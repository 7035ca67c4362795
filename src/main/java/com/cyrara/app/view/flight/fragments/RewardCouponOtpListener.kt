/*
 * Listens to the OTP field and gates the confirm button. Any edit disables and dims it. A complete
 * code stores the OTP on the dialog fragment, enables the button and hides the keyboard.
 */
package com.cyrara.app.view.flight.fragments

import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.setEnabledState
import app.ui.binding.CouponVerificationBinding
import otpview.OtpEditText

class RewardCouponOtpListener(
    private val binding: CouponVerificationBinding,
    private val fragment: RewardCouponVerificationDialogFragment,
) : OtpEditText.Callback {
    /**
     * Runs on each edit, so a code that has been changed after completing has to be completed
     * again before confirming.
     */
    override fun onTextChanged() {
        binding.btnConfirm.apply {
            setEnabledState(false)
            alpha = 0.5f
        }
    }

    override fun onOtpComplete(otp: String) {
        // The OTP is stored before the button is enabled, so a confirm tap always sees the latest
        // code.
        fragment.otp = otp
        binding.btnConfirm.apply {
            setEnabledState(true)
            alpha = 1F
        }
        fragment.hideKeyboard()
    }
}
