/*
 * Shows long-duration Material snackbars for the current screen, exposed with @JvmStatic so Java
 * callers can use them without the object instance. Most helpers cast the given context to an
 * Activity and attach the snackbar to the content container of its window's decor view, so a
 * non-Activity context throws. The two view-based helpers instead let Snackbar search for a parent
 * starting from the given view. Styled variants recolour the snackbar's root view or its action
 * text before show().
 */
package com.cyrara.app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrara.app.R
import com.google.android.material.snackbar.Snackbar

/**
 * Utility class to give Snackbar notifications to the user
 */
object SnackbarUtils {


    /**
     *
     * Shows a plain snackbar
     */
    @JvmStatic
    fun showSnackbar(mContext: Context, msg: String) {
        // Throws ClassCastException when mContext is not an Activity, for example an application
        // context.
        val botView = (mContext as Activity?)!!.window.decorView
        Snackbar.make(botView.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * For Error Messages
     */
    @JvmStatic
    fun showErrorSnackbar(mContext: Context, errMsg: String) {
        val botView = (mContext as Activity?)!!.window.decorView
        val snack = Snackbar.make(
            botView.findViewById(android.R.id.content),
            errMsg,
            Snackbar.LENGTH_LONG
        )
        val view = snack.view
        // Setting a colour on the snackbar's own view replaces its default background; the message
        // text is not restyled.
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.snackbar_success_bg))
        snack.show()
    }


    /**
     * Shows a message on a coloured background
     */
    @JvmStatic
    fun showWarningSnackbar(context: Context?, message: String?) {
        // Here a null context or a null message also throws, through the non-null cast and
        // message!!.
        val botView = (context as Activity).window.decorView
        val snackbar = Snackbar.make(
            botView.findViewById(android.R.id.content),
            message!!,
            Snackbar.LENGTH_LONG
        )
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_error_bg))
        snackbar.show()
    }

    /**
     * Shows an error-styled snackbar with a message from the string resources
     */
    @JvmStatic
    fun showResourceSnackbar(context: Context) {
        val botView = (context as Activity?)!!.window.decorView
        val snackbar = Snackbar.make(
            botView.findViewById(android.R.id.content),
            context.getString(R.string.no_internet_connection),
            Snackbar.LENGTH_LONG
        )
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_success_bg))
        snackbar.show()
    }

    /**
     * Shows a login-required message with an action
     */
    @JvmStatic
    fun showLoginRequiredSnackbar(context: Context?, listener: View.OnClickListener) {
        val botView = (context as Activity).window.decorView
        val snackbar = Snackbar.make(
            botView.findViewById(android.R.id.content),
            "To upload image login first",
            Snackbar.LENGTH_LONG
        )
        // Tapping the action runs listener; the snackbar's message is a fixed literal rather than
        // a resource.
        snackbar.setAction(context.getString(R.string.retry), listener)
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                context,
                R.color.snackbar_action
            )
        )
        snackbar.show()
    }

    /**
     * Same as showSnackbar, but a null context is rejected at runtime by !!.
     */
    @JvmStatic
    fun showPlainSnackbar(context: Context?, message: String) {
        val botView = (context as Activity?)!!.window.decorView
        val snackbar = Snackbar.make(
            botView.findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    @JvmStatic
    fun showDateUpdatedSnackbar(view: View?) {
        // Snackbar.make walks up from view to find a parent to attach to; a null view throws here.
        val viewSnackbar = Snackbar.make(view!!, "Your date was updated", Snackbar.LENGTH_LONG)
        viewSnackbar.show()
    }

    /**
     *
     * Shows an error-styled snackbar anchored to the given view
     */
    @JvmStatic
    fun showViewSnackbar(view: View, s: String) {
        val snackbar = Snackbar.make(view, s, Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.view
        // The colour is read through the view's own context, so no Activity cast is needed.
        snackBarView.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_success_bg))
        snackbar.show()
    }
}
