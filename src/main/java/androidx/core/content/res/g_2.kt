package androidx.core.content.res

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface

/** The code reaches ResourcesCompat.getColor (b) and getFont (e) under this obfuscated name. */
object g_2 {
    @JvmStatic
    fun b(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)

    @JvmStatic
    fun e(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)
}
