/*
 * Turns the send-OTP button on or off as the phone number is typed. Only `onTextChanged` acts. It
 * dims the button to half opacity while it is disabled.
 */
package com.cyrara.app.view.flight.fragments

import android.text.Editable
import android.text.TextWatcher
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.setEnabledState
import app.ui.binding.CouponVerificationBinding

class PhoneNumberTextWatcher(private val binding: CouponVerificationBinding) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The branches are checked in order, so an empty or null input is disabled before the
        // region rule is looked at.
        when {
            s.isNullOrEmpty() -> {
                binding.btnSendOtp.apply {
                    setEnabledState(false)
                    alpha = 0.5f
                }
            }

            // In region BD, a 9-character entry keeps the button disabled and a 10-character one
            // enables it. In any other region, any non-empty text enables it.
            PrefManager.region == Region.BD && s.length < 10 -> {
                binding.btnSendOtp.apply {
                    setEnabledState(false)
                    alpha = 0.5f
                }
            }

            else -> {
                binding.btnSendOtp.apply {
                    setEnabledState(true)
                    alpha = 1.0f
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }
}
