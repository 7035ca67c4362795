/*
 * Adds a fixed bottom gap, in pixels as given, under every RecyclerView item; the top, left and
 * right offsets are left untouched.
 */
package com.pritanor.android.inbox.utility

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = spacing
    }
}
