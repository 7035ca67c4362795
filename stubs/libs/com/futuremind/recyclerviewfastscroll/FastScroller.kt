// Stand-in for RecyclerView FastScroll (com.futuremind.recyclerfastscroll:fastscroll,
// com.futuremind.recyclerviewfastscroll.FastScroller), which no registry serves. The app only holds it as a
// field and asks its direction; it is the LinearLayout the library's view is.
package com.futuremind.recyclerviewfastscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class FastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun isVertical(): Boolean = orientation == VERTICAL
}
