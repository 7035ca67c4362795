/*
 * A second clickable span whose click handler is empty, so it only provides link styling.
 */
package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class PaymentSecondLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
    }
}
