/*
 * Clickable text span with an empty onClick, so tapping does nothing.
 */
package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickSpanC : ClickableSpan() {
    override fun onClick(widget: View) {}
}
