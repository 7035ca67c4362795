// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), which no registry serves:
// one day cell. a() and f() are the names the code also reaches date and owner by.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    fun a(): LocalDate = date

    fun f(): DayOwner = owner
}
