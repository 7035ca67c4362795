// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), which no registry serves:
// DayBinder under the obfuscated name the code implements (a = create, b = bind).
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface b_2<T> : DayBinder<T> {
    fun a(view: View): T

    fun b(container: T, day: CalendarDay)

    override fun create(view: View): T = a(view)

    override fun bind(container: T, day: CalendarDay) = b(container, day)
}
