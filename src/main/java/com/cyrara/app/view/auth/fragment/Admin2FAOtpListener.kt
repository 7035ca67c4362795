package com.cyrara.app.view.auth.fragment

import android.view.View
import com.cyrara.app.R
import com.cyrara.app.utils.applyClickEnabledState
import com.cyrara.app.utils.hideKeyboard
import app.ui.binding.Admin2FAOtpBinding
import widget.OtpInputView

class Admin2FAOtpListener(
    private val binding: Admin2FAOtpBinding,
    private val fragment: Admin2FAOtpFragment,
) : OtpInputView.OtpListener {

    /**
     * Deleting a digit undoes a completed entry, hiding the result icon and disabling verify
     * again.
     */
    override fun onOtpIncomplete() {
        binding.imageViewOtpStatus.setImageResource(R.drawable.ic_pending_circle)
        binding.imageViewSuccessFailed.visibility = View.GONE
        binding.btnOtpVerify.applyClickEnabledState(false)
    }

    override fun onOtpEntered(otp: String) {
        // The code is stored before verify is enabled, so a verify click always sees the complete
        // code.
        fragment.otpCode = otp
        binding.btnOtpVerify.applyClickEnabledState(true)
        fragment.hideKeyboard()
    }
}
