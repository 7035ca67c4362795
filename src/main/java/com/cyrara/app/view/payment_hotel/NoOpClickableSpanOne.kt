/*
 * ClickableSpan whose onClick is empty, so tapping the span does nothing.
 */
package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickableSpanOne : ClickableSpan() {
  override fun onClick(widget: View) {
  }
}
