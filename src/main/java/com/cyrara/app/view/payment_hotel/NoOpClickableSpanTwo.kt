/*
 * ClickableSpan whose click handler does nothing when tapped.
 */
package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickableSpanTwo : ClickableSpan() {
  override fun onClick(widget: View) {
  }
}
