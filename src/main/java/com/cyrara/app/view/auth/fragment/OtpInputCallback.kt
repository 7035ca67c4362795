package com.cyrara.app.view.auth.fragment

import android.view.View
import com.cyrara.app.R
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.setButtonEnabled
import otp.OtpView
import app.ui.binding.OtpInputBinding

internal class OtpInputCallback(
    private val binding: OtpInputBinding,
    private val fragment: OTPFragment
) : OtpView.Callback {

    override fun resetOtpView() {
        binding.logoImage.setImageResource(R.drawable.ic_otp_image)
        binding.iconImage.visibility = View.GONE
        // Submit stays disabled until onOtpEntered reports a full code.
        binding.submitButton.setButtonEnabled(false)

    }

    override fun onOtpEntered(otp: String) {
        // Stored before submit is enabled, so a click sends this code.
        fragment.setOtp(otp)
        binding.submitButton.setButtonEnabled(true)
        fragment.hideKeyboard()
    }
}
