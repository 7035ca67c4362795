/*
 * Provides the shared bottom-sheet base: helpers are fetched lazily from the Koin scope, each
 * created sheet gets window styling and a show listener, session recording is configured on
 * creation, and each resume is logged to analytics under the concrete class name.
 */
@file:OptIn(KoinInternalApi::class)

package com.cyrara.app.view.base

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.trackEvent
import com.uxcam.UXCam
import dialogs.BottomSheetShowListener
import dialogs.BottomSheetStyler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlin.LazyThreadSafetyMode

open class BaseDialogFragment : BottomSheetDialogFragment() {

    val sessionHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get<NetworkChecker>()
    }

    val preferencesHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get<DialogHelper>()
    }
    val appUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get<SnackbarUtils>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UXCam.setAutomaticScreenNameTagging(true)
        UXCam.setMultiSessionRecord(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The window styling is applied only on API 27 and above; on older versions the sheet
        // keeps its default window, while the show listener is attached on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            BottomSheetStyler.applyWindowStyle(dialog)
        }
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    override fun onResume() {
        super.onResume()
        CyraRaApplication.analytics?.trackEvent(javaClass.simpleName, null)
    }

    fun showMessage(context: Context?, message: String?) {
        // context must be non-null, since the !! throws NullPointerException otherwise; a null
        // message is shown as an empty string.
        appUtils.showErrorSnackbar(context!!, message.orEmpty())
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
