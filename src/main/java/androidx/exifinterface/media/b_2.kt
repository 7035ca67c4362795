package androidx.exifinterface.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The code inflates item layouts through this obfuscated name: LayoutInflater.from(parent.context).inflate. */
object b_2 {
    @JvmStatic
    fun c(parent: ViewGroup, parameterName: String, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
}
