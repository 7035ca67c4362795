/*
 * Keeps the admin OTP screen's verify button in step with code entry. Any edit resets the status
 * images and disables the button, and a completed code is stored on the fragment before the button
 * is enabled.
 */
package com.cyrara.app.view.auth.fragment

import android.view.View
import com.cyrara.app.R
import com.cyrara.app.utils.applyClickEnabledState
import com.cyrara.app.utils.hideKeyboard
import app.ui.binding.Admin2FAOtpBinding
import otpview.OtpEditText

class Admin2FAOtpListener(
    private val binding: Admin2FAOtpBinding,
    private val fragment: Admin2FAOtpFragment,
) : OtpEditText.Callback {

    override fun onTextChanged() {
        binding.logoImage.setImageResource(R.drawable.ic_pending_circle)
        binding.iconImage.visibility = View.GONE
        binding.verifyButton.applyClickEnabledState(false)
    }

    override fun onOtpComplete(otp: String) {
        fragment.otpCode = otp
        binding.verifyButton.applyClickEnabledState(true)
        // The keyboard is hidden only once the code is complete.
        fragment.hideKeyboard()
    }
}
