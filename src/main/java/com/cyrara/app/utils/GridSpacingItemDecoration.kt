/*
 * Adds even spacing around grid items, converting the dp spacing to pixels, and for grids of more
 * than five columns forces each item to a fixed square size.
 */
package com.cyrara.app.utils

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private var spanCount: Int, private var spacing: Int) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {


        if (spanCount > 5) {
            val layoutParams = view.layoutParams
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51f,
                    view.resources.displayMetrics).toInt()
            layoutParams.width = layoutParams.height
        }


        val spacingInPixel = Math.round(spacing * parent.context.resources.displayMetrics.density)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Example with spanCount 3 and 30 px: left/right are 30/10, 20/20 and 10/30 per column, so
        // every gap totals 30.
        outRect.left = spacingInPixel - column * spacingInPixel / spanCount
        outRect.right = (column + 1) * spacingInPixel / spanCount

        // Only the first row gets top spacing; lower rows take their gap from the bottom of the
        // row above.
        outRect.top = if (position < spanCount) spacingInPixel else 0
        outRect.bottom = spacingInPixel
    }
}
