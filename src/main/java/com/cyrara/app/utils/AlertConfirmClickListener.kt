/*
 * Positive-button handler for DialogHelper.showAlertDialog: it reports onResult(true, false) to
 * the optional callback and closes the dialog, then starts the auth screen from the given activity
 * when showAuth is set.
 */
package com.cyrara.app.utils

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity

class AlertConfirmClickListener(
    val listener: TwoFlagCallback?,
    val showAuth: Boolean,
    val activity: FragmentActivity
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        listener?.onResult(true, false)
        di.dismiss()
        di.cancel()
        if (showAuth) {
            activity.startActivity(Intent().setClassName(activity, "com.cyrara.app.view.auth.AuthActivity"))
        }
    }
}
