/*
 * A vertical, non-reversed linear layout that asks RecyclerView to lay out extra space beyond the
 * visible area, so rows are prepared before they scroll into view.
 */
package com.cyrara.app.view.my_bookings.detail.adapters

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCachingLayoutManager(extraSpace: Int, context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    private val fallbackExtraSpace = 600

    /**
     * Zero or negative values read back as 600, so passing 0 still gives 600 pixels of extra
     * space.
     */
    private var extraSpace = 0
        get() = if (field > 0) field else fallbackExtraSpace
        set(value) {
            field = value
        }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return extraSpace
    }

    init {
        this.extraSpace = extraSpace
    }
}
