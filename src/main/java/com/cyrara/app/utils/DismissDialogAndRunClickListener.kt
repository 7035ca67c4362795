/*
 * Click listener that dismisses the dialog first, then reports the click through the handler's
 * primary action.
 */
package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import app.view.handlers.DualActionClickHandler

class DismissDialogAndRunClickListener(val dialog: Dialog, val callback: DualActionClickHandler) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback.onPrimaryClick()
    }
}
