package views

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** The lifecycle owner (fragment view or activity) a view is attached under, for tooltips that close with it. */
object ViewPositions {
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    @JvmStatic
    fun fromView(view: View): LifecycleOwner? = findLifecycleOwner(view)
}
