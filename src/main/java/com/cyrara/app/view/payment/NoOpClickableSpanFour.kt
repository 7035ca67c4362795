/*
 * A click span whose onClick does nothing, constructible only inside this module.
 */
package com.cyrara.app.view.payment

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickableSpanFour internal constructor() : ClickableSpan() {
    override fun onClick(widget: View) {
        // Do nothing
    }
}
