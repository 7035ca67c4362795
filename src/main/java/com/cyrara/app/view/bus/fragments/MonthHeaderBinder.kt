/*
 * Fills the month header of a calendar view with a readable title, which the calendar library asks
 * for through create and bind.
 */
package com.cyrara.app.view.bus.fragments

import android.view.View
import com.cyrara.app.view.pickers.flight.date_picker.MonthViewContainer
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import java.util.Locale

class MonthHeaderBinder internal constructor() : MonthHeaderFooterBinder<MonthViewContainer> {
    override fun bind(
        container: MonthViewContainer,
        month: CalendarMonth
    ) {
        // The name is lowercased with the ROOT locale and its first letter uppercased, so a name
        // such as MARCH becomes March, followed by a space and month.g().
        val monthTitle = "${
            month.i().month.name.lowercase(
                Locale.ROOT
            ).capitalize(Locale.ROOT)
        } ${month.g()}"
        container.monthHeader.text = monthTitle
    }

    override fun create(view: View): MonthViewContainer = MonthViewContainer(view)


}
