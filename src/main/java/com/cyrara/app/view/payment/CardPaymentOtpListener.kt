/*
 * Reacts to the OTP-style input used for a card bin number. Any edit resets the cancel button text
 * and disables the next button. A completed entry of exactly six characters is stored in the
 * fragment's binNumber, while any other length shows an error and clears the input.
 */
package com.cyrara.app.view.payment

import android.widget.Button
import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import app.ui.binding.OtpVerificationBinding
import otpview.OtpEditText

class CardPaymentOtpListener(
    private val binding: OtpVerificationBinding,
    private val fragment: CardPaymentFragment
) : OtpEditText.Callback {

    override fun onTextChanged() {
        binding.cancelButton.text = fragment.getString(R.string.continue_without_bin_number)
        ViewUtils.setButtonEnabled(binding.footerInclude.btnNext as Button, false)
    }

    override fun onOtpComplete(otp: String) {
        ViewUtils.hideKeyboard(fragment)
        // For example, a five-character entry takes the else branch, so binNumber keeps its
        // previous value.
        if (otp.length == 6) {
            fragment.binNumber = otp
            binding.cancelButton.text = fragment.getString(R.string.bt_next)
        } else {
            // bin number has the wrong length
            fragment.networkHelper.showAuthError(
                fragment.requireContext(),
                "Enter bin number correctly",
                false
            )
            binding.otpInput.setOtp("")
            binding.cancelButton.text = fragment.getString(R.string.continue_without_bin_number)
        }
    }
}
