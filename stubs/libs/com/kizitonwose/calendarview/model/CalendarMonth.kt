// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), which no registry serves:
// one month with its rows of days. i() and g() are the names the code also reaches yearMonth and year by.
package com.kizitonwose.calendarview.model

import org.threeten.bp.YearMonth

class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year

    fun i(): YearMonth = yearMonth

    fun g(): Int = year
}
