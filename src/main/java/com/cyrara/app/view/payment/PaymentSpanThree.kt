package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

/**
 * Only ClickableSpan's default link colour and underline take effect here.
 */
class PaymentSpanThree : ClickableSpan() {
    override fun onClick(widget: View) {
        // clicks on this span do nothing
    }
}
