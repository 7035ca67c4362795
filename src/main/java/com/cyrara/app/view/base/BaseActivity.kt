/*
 * Provides the shared activity base: it closes the soft keyboard on every touch while a view has
 * focus, caps the font scale at 1.0 before creation, reapplies system bar styling during
 * inflation, and logs each resume to analytics under the concrete class name.
 */
@file:OptIn(KoinInternalApi::class)

package com.cyrara.app.view.base

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrara.app.R
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.trackEvent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlin.LazyThreadSafetyMode

open class BaseActivity : AppCompatActivity() {

    private val preferencesHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get<DialogHelper>()
    }

    /**
     * Resolved from the activity's Koin scope on first access and reused afterwards; showMessage
     * is its first caller in this class.
     */
    val appUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get<SnackbarUtils>()
    }

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before the touch is dispatched, so any touch, including one on another text field,
        // first closes the keyboard; the event is still passed on unchanged.
        if (currentFocus != null) {
            val hideKeyboardCompat = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            hideKeyboardCompat!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val configuration = resources.configuration
        val currentFontScale = configuration.fontScale

        // For example, a system font scale of 1.3 is reset to 1.0 and scaledDensity becomes
        // density times 1.0, so sp sizes match dp; scales at or below 1.0 are left alone. This
        // must run before super.onCreate so views created there see the capped values.
        if (currentFontScale > 1.0) {
            configuration.fontScale = 1.0f
            val displayMetrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.scaledDensity =
                displayMetrics.density * configuration.fontScale
            baseContext.resources.updateConfiguration(configuration, displayMetrics)
        }
        super.onCreate(savedInstanceState)
    }

    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // The platform forwards this to the one-argument onCreate, which caps the font scale.
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Runs each time the inflater asks the activity to create a view, so the bar colour and flags
     * are set again for every inflated view.
     */
    final override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_FAFAFA)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onResume() {
        super.onResume()
        CyraRaApplication.analytics?.trackEvent(javaClass.simpleName, null)
    }

    fun showMessage(context: Context, message: String?) {
        appUtils.showErrorSnackbar(context, message.orEmpty())
    }
}
