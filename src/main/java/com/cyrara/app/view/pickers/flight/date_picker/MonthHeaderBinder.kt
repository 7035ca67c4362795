/*
 * Builds each month header text: the month name is lower-cased and its first letter title-cased,
 * and then a space and month.g() are appended. For example, MARCH becomes "March".
 */
package com.cyrara.app.view.pickers.flight.date_picker

import android.view.View

import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.e_2

import java.util.Locale

class MonthHeaderBinder : e_2<MonthViewContainer> {
    override fun b(container: MonthViewContainer, month: CalendarMonth) {
        container.monthHeader.text = StringBuilder()
            .append(month.i().month.name.lowercase(Locale.ROOT).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            })
            .append(' ')
            .append(month.g())
            .toString()
    }

    override fun a(view: View): MonthViewContainer = MonthViewContainer(view)
}
