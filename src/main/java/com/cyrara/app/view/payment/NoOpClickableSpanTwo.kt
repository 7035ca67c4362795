/*
 * A span that is clickable but ignores clicks, created only from within this module.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickableSpanTwo internal constructor() : ClickableSpan() {
    override fun onClick(widget: View) {
        // Do nothing
    }
}
