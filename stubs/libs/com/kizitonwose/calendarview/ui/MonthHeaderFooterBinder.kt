// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), which no registry serves:
// makes a container for a month header view and fills it for a month.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarMonth

interface MonthHeaderFooterBinder<T> {
    fun create(view: View): T

    fun bind(container: T, month: CalendarMonth)
}
