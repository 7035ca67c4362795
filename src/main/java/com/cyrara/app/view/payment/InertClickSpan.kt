/*
 * ClickableSpan that ignores taps by leaving onClick with an empty body.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class InertClickSpan : ClickableSpan() {
    override fun onClick(widget: View) = Unit
}
