/*
 * Builds the app's modal alert dialogs and turns errors into user-facing text. Each show method
 * builds a non-cancelable AlertDialog with the brand icon and wires its buttons to one of the
 * click-listener classes, which forward the choice to a callback. It then shows the dialog,
 * colours the buttons and turns off all-caps. toDataState and getHttpErrorMessage map a Throwable
 * or a status code to a message, and the 401 path also clears the stored session through
 * PrefManager. The companion holds the static helpers; the instance forwards to them and adds
 * showAuthError and showAlertDialog.
 */
package com.cyrara.app.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParseException
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import java.io.IOException
import java.net.HttpURLConnection

/**
 * The snackbar handler is used only by showAuthError.
 */
class DialogHelper constructor(
    private val snackbarHandler: SnackbarUtils
) {
    companion object {
        /**
         * Offers a single Search Again button that closes the dialog and calls listener.run.
         * Because of setCancelable(false), back presses and outside taps do not close it.
         */
        fun showSearchAgainErrorDialog(
            errorMsg: String,
            activity: FragmentActivity,
            listener: ActionCallback
        ) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.apply {
                setCancelable(false)
                setMessage(errorMsg)
                setIcon(R.drawable.logo_brand)
                setPositiveButton(
                    "Search Again",
                    SearchAgainClickListener(listener)
                )
            }
            dialogBuilder.create().apply {
                setTitle("CyraRa")
                // Buttons are styled after show(), because AlertDialog creates its button views
                // only when the dialog is shown; calling getButton earlier would not find them.
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                // With isAllCaps off, labels keep the case they were given, such as "Search
                // Again".
                getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            }
        }

        /**
         * Same layout as showSearchAgainErrorDialog, but the button calls RefreshCallback.refresh
         * instead of ActionCallback.run.
         */
        fun showSearchAgainDialog(
            errorMsg: String,
            activity: FragmentActivity,
            listener: RefreshCallback
        ) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.apply {
                setCancelable(false)
                setMessage(errorMsg)
                setIcon(R.drawable.logo_brand)
                setPositiveButton(
                    "Search Again",
                    ConfirmDialogClickListener(listener)
                )
            }
            dialogBuilder.create().apply {
                setTitle("CyraRa")
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            }
        }

        /**
         * Retry reports true and Back reports false to the same BooleanCallback, both through
         * action 0 of their listeners. The dialog closes in both cases.
         */
        fun showPriceFailedDialog(
            activity: FragmentActivity,
            listener: BooleanCallback,
        ) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.apply {
                setCancelable(false)
                setMessage("Check price failed")
                setIcon(R.drawable.logo_brand)
                setPositiveButton(
                    "Retry",
                    RetryDialogClickListener(listener, 0)
                )
                setNegativeButton(
                    "Back",
                    BackDialogClickListener(listener, 0)
                )
            }
            dialogBuilder.create().apply {
                setTitle("oops!")
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            }
        }

        /**
         * Stay calls onResult(true, false) and Go Back calls onResult(false, true) on the
         * listener, so the caller tells the buttons apart by which flag is true.
         */
        fun showStayOrGoBackDialog(
            title: String,
            message: String,
            activity: FragmentActivity,
            listener: TwoFlagCallback,
        ) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.apply {
                setCancelable(false)
                setMessage(message)
                setIcon(R.drawable.logo_brand)
                setPositiveButton(
                    "Stay",
                    DialogOptionClickListener(listener, 0)
                )
                setNegativeButton(
                    "Go Back",
                    GoBackDialogClickListener(listener, 0)
                )
            }
            dialogBuilder.create().apply {
                setTitle(title)
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.colorSelectedTab
                    )
                )
                getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            }
        }

        /**
         * Picks the message by type: IOException and its subclasses get the network text, and Gson
         * parse failures get the corrupted-data text. Any other error gives its localized message,
         * falling back to a generic text when the error is null or has no message. The text is
         * wrapped in a SingleUseValue as the DataState error.
         */
        fun toDataState(error: Throwable?): DataState {
            val msg = when (error) {
                is IOException -> "Something went terribly wrong with the network. Please try again"
                is JsonParseException -> "Some data seem to be corrupted. Please try again later"
                else -> error?.localizedMessage ?: "Something went wrong"
            }
            return DataState(
                error = SingleUseValue(msg)
            )
        }

        /**
         * Maps a status code to a message. Codes with no case, including every 2xx and 3xx, fall
         * to the generic retry text.
         */
        fun getHttpErrorMessage(statusCode: Int): String {
            return when (statusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST          -> "The server did not understand the request."
                HttpURLConnection.HTTP_UNAUTHORIZED         -> {
                    // Side effect: a 401 clears the stored session before the message is returned,
                    // so even a call made only to get the text ends the stored session.
                    PrefManager.clearSession()
                    "Current session has ended please login again."
                }
                HttpURLConnection.HTTP_PAYMENT_REQUIRED     -> "The request was not completed. Payment is required to access the requested resource."
                HttpURLConnection.HTTP_FORBIDDEN            -> "Access is forbidden to the requested page."
                HttpURLConnection.HTTP_NOT_FOUND            -> "The server can not find the requested page."
                HttpURLConnection.HTTP_BAD_METHOD           -> "The method specified in the request is not allowed."
                HttpURLConnection.HTTP_UNSUPPORTED_TYPE     -> "The server will not accept the request, because the media type is not supported."
                HttpURLConnection.HTTP_INTERNAL_ERROR       -> "The request was not completed. The server met an unexpected condition."
                HttpURLConnection.HTTP_NOT_IMPLEMENTED      -> "The request was not completed. The server did not support the functionality required."
                HttpURLConnection.HTTP_BAD_GATEWAY          -> "Bad gateway, Please check your internet connection."
                // Codes 901 to 904 are not HTTP statuses; each gets its own connection-related
                // text.
                901 -> "Timeout - Please check your internet connection"
                902 -> "Unable to make a connection. Please check your internet"
                903 -> "Connection shutdown. Please check your internet"
                904 -> "Server is unreachable, please try again later."
                else -> "Something went wrong, Please try again."
            }
        }
    }

    // The data code calls these on its DialogHelper instance.
    fun toDataState(error: Throwable?) = Companion.toDataState(error)
    fun getHttpErrorMessage(statusCode: Int) = Companion.getHttpErrorMessage(statusCode)
    /**
     * A second name for the same mapping, so it returns the same text and also clears the session
     * on 401.
     */
    fun getErrorMessage(statusCode: Int) = Companion.getHttpErrorMessage(statusCode)

    /**
     * error is compared as a string with "401". In that case the session is cleared, then a
     * wrong-credentials text is shown during login or signup and the session-ended text elsewhere.
     * Any other string is shown unchanged in a plain snackbar.
     */
    fun showAuthError(
        context: Context,
        error: String,
        fromLoginSignup: Boolean,
    ) {
        if (error == HttpURLConnection.HTTP_UNAUTHORIZED.toString()) {
            PrefManager.clearSession()
            if (fromLoginSignup) {
                snackbarHandler.showPlainSnackbar(context, "Wrong email or password, please enter valid credentials and try again.")
            } else {
                snackbarHandler.showErrorSnackbar(context, "Current session has ended please login again.")
            }
        } else {
            snackbarHandler.showPlainSnackbar(context, error)
        }
    }

    /**
     * The positive button runs AlertConfirmClickListener, which reports onResult(true, false) to
     * the optional listener and opens AuthActivity when showAuth is true. The negative button goes
     * to DialogCancelListener with the same listener. With the defaults, the dialog shows a single
     * Ok button.
     */
    fun showAlertDialog(
        title: String,
        message: String,
        activity: FragmentActivity,
        showAuth: Boolean = false,
        listener: TwoFlagCallback? = null,
        positiveButtonText: String = "Ok",
        negativeButtonText: String = "Cancel",
        showNegativeButton: Boolean = false,
    ) {
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.apply {
            setCancelable(false)
            setMessage(message)
            setIcon(R.drawable.logo_brand)
            setPositiveButton(
                positiveButtonText,
                AlertConfirmClickListener(listener, showAuth, activity)
            )
            setNegativeButton(
                negativeButtonText,
                DialogCancelListener(listener)
            )
        }
        dialogBuilder.create().apply {
            setTitle(title)
            show()
            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.colorSelectedTab
                )
            )
            getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.colorSelectedTab
                )
            )
            getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false

            // the negative button is shown only for auth prompts or when asked for
            if (!showAuth && !showNegativeButton)  {
                // With the defaults (showAuth and showNegativeButton both false), this branch runs
                // and Ok is the only button left.
                ViewUtils.setViewEnabled(getButton(DialogInterface.BUTTON_NEGATIVE), false)
                getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
            } else {
                ViewUtils.setViewEnabled(getButton(DialogInterface.BUTTON_NEGATIVE), true)
                getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.VISIBLE
            }
        }
    }
}
