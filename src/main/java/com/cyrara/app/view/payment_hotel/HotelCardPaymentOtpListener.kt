/*
 * Reacts to the OTP-style field on the card payment screen that collects a bin number. Every text
 * change puts back the checking label and disables the footer's next button. On completion the
 * keyboard is hidden. Exactly six characters are stored in the fragment's binNumber and the label
 * switches to change; any other length shows an error, clears the field and restores the checking
 * label.
 */
package com.cyrara.app.view.payment_hotel

import app.ui.binding.OtpScreenBinding
import com.cyrara.app.R
import otpview.OtpEditText

import android.widget.Button
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.setButtonState

class HotelCardPaymentOtpListener internal constructor(
    private val binding: OtpScreenBinding,
    private val fragment: HotelCardPaymentFragment
) : OtpEditText.Callback {
    override fun onTextChanged() {
        binding.confirmButton.text = fragment.getString(R.string.checking)
        val proceedButton = binding.footerBinding.statusBinding.btnNext as Button
        // Nothing in this listener enables the button again.
        proceedButton.setButtonState(false)
    }

    override fun onOtpComplete(otp: String) {
        fragment.hideKeyboard()
        if (otp.length == 6) {
            // Only a length of exactly six is accepted, so a five-character entry such as "41111"
            // takes the error branch.
            fragment.binNumber = otp
            binding.confirmButton.text = fragment.getString(R.string.change)
        } else {
            fragment.networkHelper.showAuthError(fragment.requireContext(), "Enter bin number correctly", false)
            binding.otpView.setOtp("")
            binding.confirmButton.text = fragment.getString(R.string.checking)
        }

    }
}
