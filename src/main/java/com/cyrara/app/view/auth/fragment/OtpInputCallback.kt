/*
 * Reacts to OtpEditText input: any edit resets the indicator images and disables submit. A
 * completed code is stored in the fragment's otp, which enables submit and hides the keyboard.
 */
package com.cyrara.app.view.auth.fragment

import android.view.View
import com.cyrara.app.R
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.setButtonEnabled
import otpview.OtpEditText
import app.ui.binding.OtpInputBinding

internal class OtpInputCallback(
    private val binding: OtpInputBinding,
    private val fragment: OTPFragment
) : OtpEditText.Callback {

    override fun onTextChanged() {
        binding.logoImage.setImageResource(R.drawable.ic_otp_image)
        binding.iconImage.visibility = View.GONE
        binding.submitButton.setButtonEnabled(false)

    }

    override fun onOtpComplete(otp: String) {
        fragment.otp = otp
        binding.submitButton.setButtonEnabled(true)
        fragment.hideKeyboard()
    }
}
