/*
 * Search Again button handler. With dismissOnClick fixed at true, every click closes the dialog
 * and then calls listener.run.
 */
package com.cyrara.app.utils

import android.content.DialogInterface

class SearchAgainClickListener(
    val listener: ActionCallback
) : DialogInterface.OnClickListener {

    val dismissOnClick = true

    override fun onClick(di: DialogInterface, i: Int) {
        if (dismissOnClick) {
            di.dismiss()
            di.cancel()
            listener.run()
        }
    }
}
