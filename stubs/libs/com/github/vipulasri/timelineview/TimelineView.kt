// Stand-in for TimelineView (com.github.vipulasri:timelineview), which no registry serves. The app looks it up in
// layouts and sets the row's line type and line style; it draws nothing of its own.
package com.github.vipulasri.timelineview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The row's place in the timeline: 0 middle, 1 first, 2 last, 3 only row. */
    var lineType: Int = 0
        private set

    /** 0 a solid line, 1 a dashed one. */
    var lineStyle: Int = 0
        private set

    fun initLine(viewType: Int) {
        lineType = viewType
        invalidate()
    }

    fun setLineStyle(lineStyle: Int) {
        this.lineStyle = lineStyle
        invalidate()
    }
}
