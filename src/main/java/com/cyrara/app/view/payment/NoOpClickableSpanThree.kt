/*
 * A ClickableSpan with an empty click handler and a module-internal constructor.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickableSpanThree internal constructor() : ClickableSpan() {
    override fun onClick(widget: View) {
        // Do nothing
    }
}
