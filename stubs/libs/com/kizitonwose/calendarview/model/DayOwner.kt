// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview), which no registry serves:
// the month a shown day belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
