/*
 * Positive-button handler for the search-again dialog. dismissOnClick is fixed at true, so each
 * click closes the dialog before calling refresh.
 */
package com.cyrara.app.utils

import android.content.DialogInterface

class ConfirmDialogClickListener(
    val listener: RefreshCallback
) : DialogInterface.OnClickListener {

    val dismissOnClick = true

    override fun onClick(di: DialogInterface, i: Int) {
        if (dismissOnClick) {
            di.dismiss()
            di.cancel()
            listener.refresh()
        }
    }
}
