/*
 * A clickable text span whose onClick does nothing, keeping ClickableSpan's default link styling.
 */
package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class PaymentLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
    }
}
