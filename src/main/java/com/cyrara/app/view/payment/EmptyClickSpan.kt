/*
 * ClickableSpan whose onClick does nothing when the spanned text is tapped.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class EmptyClickSpan : ClickableSpan() {
    override fun onClick(widget: View) = Unit
}
