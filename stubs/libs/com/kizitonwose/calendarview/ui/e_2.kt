// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), which no registry serves:
// MonthHeaderFooterBinder under the obfuscated name the code implements (a = create, b = bind).
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarMonth

interface e_2<T> : MonthHeaderFooterBinder<T> {
    fun a(view: View): T

    fun b(container: T, month: CalendarMonth)

    override fun create(view: View): T = a(view)

    override fun bind(container: T, month: CalendarMonth) = b(container, month)
}
