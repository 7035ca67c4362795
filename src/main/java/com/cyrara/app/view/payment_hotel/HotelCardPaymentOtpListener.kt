package com.cyrara.app.view.payment_hotel

import app.ui.binding.OtpScreenBinding
import otpview.OtpView

import android.widget.Button
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.setButtonState

class HotelCardPaymentOtpListener internal constructor(
    private val binding: OtpScreenBinding,
    private val fragment: HotelCardPaymentFragment
) : OtpView.OtpListener {
    /**
     * Any edit resets the confirm label and disables the proceed button.
     */
    override fun onInteraction() {
        binding.confirmButton.text = fragment.getString(2131886251)
        val proceedButton = binding.priceLayout.btnNext as Button
        proceedButton.setButtonState(false)
    }

    override fun onOtpComplete(otp: String) {
        hideKeyboard(fragment)
        // Only six characters are taken as a bin. Any other length shows an error and clears the
        // view.
        if (otp.length == 6) {
            fragment.setBinNumber(otp)
            binding.confirmButton.text = fragment.getString(2131886308)
        } else {
            fragment.networkHelper.showAuthError(fragment.requireContext(), "Enter bin number correctly", false)
            binding.otpView.setOtp("")
            binding.confirmButton.text = fragment.getString(2131886251)
        }

    }
}
