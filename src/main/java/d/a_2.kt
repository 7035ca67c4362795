package d

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** The code reaches AppCompatResources.getDrawable under this obfuscated name. */
object a_2 {
    @JvmStatic
    fun a(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
