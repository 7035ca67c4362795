/*
 * Counts down 180000 ms (three minutes) in one-second ticks. On each tick it writes "Send again in
 * mm:ss" in black to the OTP title text. When the count ends it changes the text to "Resend" in
 * the primary colour and cancels the fragment's timer.
 */
package com.cyrara.app.view.auth.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import app.ui.binding.OtpInputBinding
import com.cyrara.app.R
import java.util.concurrent.TimeUnit

class ResendTimer(private val binding: OtpInputBinding, private val fragment: OTPFragment):CountDownTimer(180000, 1000) {
    @SuppressLint("SetTextI18n")
    override fun onFinish() {
        fragment.timer?.cancel()
        binding.titleText.text =  "Resend"
        binding.titleText.setTextColor(ContextCompat.getColor(binding.root.context,R.color.colorPrimary))
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Minutes drop whole hours and seconds drop whole minutes. For example, 125000 ms gives 2
        // - 0 = 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
        val value =   String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millisUntilFinished
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                )
            )
        );
        binding.titleText.setTextColor(ContextCompat.getColor(binding.root.context,R.color.black))
        binding.titleText.text =  "Send again in "+ value

    }
}
