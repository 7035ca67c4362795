package com.cyrara.app.view.payment_hotel

import android.text.style.ClickableSpan
import android.view.View

class SecondNoOpClickableSpan internal constructor() : ClickableSpan() {

  /**
   * A tap does nothing, but ClickableSpan still draws the text as a link.
   */
  override fun onClick(widget: View) {
    //No operation
  }
}
