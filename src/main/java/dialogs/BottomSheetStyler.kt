package dialogs

import android.view.View
import androidx.core.content.ContextCompat
import com.cyrara.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Gives a bottom sheet's window the same light navigation bar as the app's screens. */
object BottomSheetStyler {
    @JvmStatic
    fun applyWindowStyle(dialog: BottomSheetDialog) {
        dialog.window?.let {
            it.navigationBarColor = ContextCompat.getColor(dialog.context, R.color.color_FAFAFA)
            it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }
}
