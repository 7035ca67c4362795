package androidx.core.content

import android.content.Context
import android.content.res.ColorStateList

/** The code reaches ContextCompat under this obfuscated name: a = checkSelfPermission, c = getColor, d = getColorStateList. */
object a_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun c(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun d(id: Int, context: Context): ColorStateList? = ContextCompat.getColorStateList(context, id)
}
