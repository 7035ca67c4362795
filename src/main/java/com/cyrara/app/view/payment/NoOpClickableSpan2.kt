/*
 * A ClickableSpan that ignores clicks; only this module can construct it.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickableSpan2 internal constructor() : ClickableSpan() {
    override fun onClick(widget: View) {
        // Do nothing
    }
}
