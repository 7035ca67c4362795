/*
 * Holds one calendar day cell's text and background views, and sends every click on the cell to
 * ViewClickListener case 0 with the date-picker fragment and this holder.
 */
package app.view.handlers

import android.view.View
import android.widget.TextView
import com.cyrara.app.R
import com.cyrara.app.view.bus.fragments.BusDatePickerFragment
import com.kizitonwose.calendarview.model.CalendarDay
import kotlinx.coroutines.E_2

class CalendarDayViewHolder(fragment: BusDatePickerFragment, view: View) : E_2(view) {
        /**
         * Must be set before the cell can be clicked, because the click handler reads day.date.
         */
        lateinit var day: CalendarDay
        val dayText: TextView = view.findViewById(R.id.tvCalendarDay)
        val dayBackground: View = view.findViewById(R.id.dayBg)

        init {
            view.setOnClickListener(
                ViewClickListener(
                    0,
                    fragment = fragment,
                    param = this
                )
            )
        }
    }
