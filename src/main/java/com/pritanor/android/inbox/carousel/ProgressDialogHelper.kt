/*
 * Shows a progress dialog built from a custom layout with a message, and dismisses it later.
 * Callers keep the returned dialog and pass it back to dismissProgressDialog.
 */
package com.pritanor.android.inbox.carousel

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pritanor.android.R
import com.pritanor.android.logger.SMTLogger

internal object ProgressDialogHelper {

    fun showProgressDialog(context: Context, msg: String): AlertDialog? {
        try {
            val customLayout = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
            val progressDialog = AlertDialog.Builder(context).apply {
                setView(customLayout)
                // Back presses and outside touches cannot close the dialog, so the caller must
                // dismiss it.
                setCancelable(false)
            }.create()
            progressDialog.show()
            customLayout.findViewById<TextView>(R.id.tvProgressMsg).text = msg
            return progressDialog
        } catch (e: Throwable){
            SMTLogger.printStackTrace(e)
        }
        // Any failure while building or showing the dialog is logged and null is returned, which
        // dismissProgressDialog accepts.
        return null
    }

    fun dismissProgressDialog(progressDialog: AlertDialog?){
        if (progressDialog != null && progressDialog.isShowing) progressDialog.dismiss()
    }
}
