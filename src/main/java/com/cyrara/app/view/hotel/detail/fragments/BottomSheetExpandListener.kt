/*
 * Opens a bottom sheet dialog fully expanded as soon as it appears, by changing the
 * BottomSheetBehavior of its sheet container.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrara.app.R

// Configures the sheet's behavior and opens it fully once the dialog is shown.
class BottomSheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Any other dialog type yields null here, and the listener then does nothing.
        val d= di as? BottomSheetDialog
        val bottomSheetDialog = d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetDialog?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.disableShapeAnimations()
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // peek height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
    }
}
