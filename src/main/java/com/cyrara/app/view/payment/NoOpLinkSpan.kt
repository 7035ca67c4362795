/*
 * Another ClickableSpan with an empty onClick, so tapping its text triggers no action.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class NoOpLinkSpan internal constructor() : ClickableSpan() {
    override fun onClick(widget: View) {
        //no operation
    }
}
