/*
 * Binds calendar month headers: a() wraps the header view in a MonthViewContainer, and b() writes
 * the month name lowercased then capitalised under Locale.ROOT, so MARCH becomes March, followed
 * by a space and month.g().
 */
package com.cyrara.app.view.pickers.hotel.date_picker

import android.view.View
import com.cyrara.app.view.pickers.flight.date_picker.MonthViewContainer
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.e_2
import java.util.Locale

class MonthHeaderBinder : e_2<MonthViewContainer> {
    override fun b(container: MonthViewContainer, month: CalendarMonth) {
        val name = month.i().month.name
        val locale = Locale.ROOT
        container.monthHeader.text =
            "${
                name.lowercase(locale).capitalize(locale)
            } ${month.g()}"
    }

    override fun a(view: View): MonthViewContainer {
        return MonthViewContainer(view)
    }
}
