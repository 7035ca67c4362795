/*
 * Clickable span whose click handler leaves everything unchanged when tapped.
 */
package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickSpanD : ClickableSpan() {
    override fun onClick(widget: View) {}
}
