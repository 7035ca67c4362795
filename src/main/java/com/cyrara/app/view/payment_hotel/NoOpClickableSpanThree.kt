/*
 * ClickableSpan with an empty onClick; taps on it have no effect.
 */
package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class NoOpClickableSpanThree : ClickableSpan() {
  override fun onClick(widget: View) {
  }
}
