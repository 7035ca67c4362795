package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

/**
 * A ClickableSpan whose click does nothing.
 */
class NoOpClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {}
}
