/*
 * Base fragment that caps enlarged text, configures UXCam recording, logs a screen event and sets
 * system UI flags on resume, and gives subclasses snackbar and keyboard helpers. Messages go
 * through the injected SnackbarUtils in three styles: plain, error and warning. The soft keyboard
 * opens only after an edit text is registered with setEditText, which posts the keyboard runnable
 * on that view.
 */
package com.cyrara.app.view.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import com.cyrara.app.R
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.trackEvent
import com.uxcam.UXCam
import org.koin.android.ext.android.inject

/**
 * layoutId is read only in onResume, where it picks the system UI flags; the null default matches
 * no layout and gets the light navigation bar variant.
 */
open class BaseFragment(@field:LayoutRes @param:LayoutRes private val layoutId: Int? = null) : Fragment() {
    /**
     * Assigned in setEditText just before the keyboard runnable is posted, which is the only path
     * that reads it.
     */
    private lateinit var editText: AppCompatEditText

    val analyticsTracker: NetworkChecker by inject()
    val networkHelper: DialogHelper by inject()
    val toastHelper: SnackbarUtils by inject()


    /**
     * Inside this lambda, this is the fragment, so the runnable opens the keyboard for whichever
     * edit text was registered last.
     */
    private val showKeyboardRunnable = Runnable { showSoftInput(this) }

    fun bindBackButton(imageButton: AppCompatImageButton) {
        // The callback is tied to viewLifecycleOwner, so it is dropped when the view is destroyed;
        // calling this before the fragment has a view throws.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ButtonBackCallback(imageButton))
    }

    fun setEditText(editText: AppCompatEditText) {
        this.editText = editText
        // Posting defers the keyboard request until the edit text runs its queued work, after it
        // is attached to a window.
        editText.post(showKeyboardRunnable)
    }

    fun showNoBrowserMessage(){
        val message = getString(R.string.no_browser)
        showToast(requireContext(), message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resources.configuration.apply {
            // Only enlarged text is clamped: a fontScale of 1.3 becomes 1, and with a density of
            // 3.0 the scaledDensity becomes 1 × 3.0 = 3.0, so sp units render like dp. Smaller
            // scales such as 0.85 are left unchanged.
            if (fontScale > 1.0) {
                fontScale = 1f
                val metrics = resources.displayMetrics
                val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // Refills the metrics from the window's display before scaledDensity is recomputed
                // from them.
                wm.defaultDisplay.getMetrics(metrics)
                metrics.scaledDensity = fontScale * metrics.density
                requireContext().resources.updateConfiguration(this, metrics)
            }
        }

        UXCam.setAutomaticScreenNameTagging(true)
        UXCam.setMultiSessionRecord(true)
    }

    override fun onResume() {
        // Logs the concrete subclass's simple name as the event, with no parameters, and only if
        // the application's analytics object exists.
        CyraRaApplication.analytics?.trackEvent(javaClass.simpleName, null)
        // The QR reader screen hides the navigation bar; every other screen keeps it and asks for
        // a light navigation bar.
        if (layoutId == R.layout.fr_qr_reader) {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val decorView: View = requireActivity().window.decorView
        super.onViewCreated(view, savedInstanceState)
    }


    fun showErrorToast(context: Context, errMsg: String) {
        toastHelper.showErrorSnackbar(context, errMsg)
    }

    /**
     * Plain style; showNoBrowserMessage also goes through here.
     */
    fun showToast(context: Context, msg: String) {
        toastHelper.showSnackbar(context,msg)
    }

    fun showNoInternetMessage() {
        showErrorToast(
            requireContext(),
            "No Internet! \nPlease connect to internet and try again."
        )
    }
    /**
     * Warning style, distinct from the plain and error snackbars above.
     */
    fun showMessage(context: Context,msg: String){
        toastHelper.showWarningSnackbar(context,msg)
    }

    companion object {
        /**
         * Takes the fragment explicitly because the runnable calls it from the companion; flags 0
         * requests the keyboard with no extra show options.
         */
        private fun showSoftInput(fragment: BaseFragment) {
            val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.showSoftInput(fragment.editText, 0)
        }
    }
}
