/*
 * Relays every edit of the OTP input field to its widget: it notifies the callback, reports
 * completion when the text length equals the configured length, then refills the boxes and moves
 * the active highlight.
 */
package com.cyrara.app.utils.custom_otp_view

import android.text.Editable
import android.text.TextWatcher

internal class OtpTextWatcher(private val widget: OtpTextWidget) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (widget.getCallback() != null) {
            widget.getCallback()!!.onTextChanged()
            // This fires again on any later edit that leaves the text full.
            if (s.length == OtpTextWidget.getLength(widget)) {
                widget.getCallback()!!.onOtpComplete(s.toString())
            }
        }
        widget.fillBoxes(s)
        OtpTextWidget.setActiveBox(widget, s.length)
    }

    override fun afterTextChanged(s: Editable) {}
}
