/*
 * Click listener that only dismisses the given dialog and ignores which view was clicked.
 */
package com.cyrara.app.utils

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
