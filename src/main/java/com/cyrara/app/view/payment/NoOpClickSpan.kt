/*
 * ClickableSpan whose onClick returns Unit and does nothing on tap.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickSpan : ClickableSpan() {
    override fun onClick(widget: View) = Unit
}
