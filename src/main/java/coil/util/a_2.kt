package coil.util

import android.graphics.Bitmap
import android.os.Build

/** The code reaches coil's Bitmap.Config.isHardware under this obfuscated name. */
object a_2 {
    @JvmStatic
    fun b(config: Bitmap.Config): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
}
