/*
 * Holds the views of one calendar day cell and sends taps on the whole cell to a DayClickListener
 * built with the hosting date picker and this holder.
 */
package com.cyrara.app.view.pickers.hotel.date_picker

import android.view.View
import android.widget.TextView

import com.cyrara.app.R
import com.cyrara.app.view.flight.adapters.DayClickListener
import com.kizitonwose.calendarview.model.CalendarDay

import kotlinx.coroutines.E_2

class CalendarDayViewHolder(datePicker: HotelDatePickerFragment, view: View) :
    E_2(view) {
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay
    val dayBackground: View = view.findViewById(R.id.dayBg)
    val dayTextView: TextView = view.findViewById(R.id.tvCalendarDay)

    init {
        view.setOnClickListener(DayClickListener(1, datePicker, this))
    }
}
