package androidx.activity.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The code inflates item layouts through this obfuscated name: LayoutInflater.from(parent.context).inflate. */
object d_2 {
    @JvmStatic
    fun a(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
}
