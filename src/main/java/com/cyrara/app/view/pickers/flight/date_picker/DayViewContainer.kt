/*
 * Holds one calendar cell's text and background views and its click handler. Taps on days before
 * today show a toast, and all other taps go to a DispatchClickListener.
 */
package com.cyrara.app.view.pickers.flight.date_picker

import android.view.View
import android.widget.TextView
import android.widget.Toast

import app.ui.payment.DispatchClickListener
import com.cyrara.app.R
import com.kizitonwose.calendarview.model.CalendarDay

import kotlinx.coroutines.E_2

class DayViewContainer(fragment: DatePickerFragment, view: View) : E_2(view) {

    /**
     * DayBinder sets this on every bind; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay // Will be set when this container is bound.

    val dayText: TextView = view.findViewById(R.id.tvCalendarDay)
    val dayBackground: View = view.findViewById(R.id.dayBg)

    init {
        val dispatch = DispatchClickListener(1, fragment, this)
        view.setOnClickListener {
            fragment.apply {
                when {
                    // The check reads today from the fragment, so it uses the date captured when
                    // the fragment was created.
                    day.a().isBefore(today) ->
                        Toast.makeText(requireContext(), "Departure date can not be in the past!", Toast.LENGTH_SHORT).show()
                    else -> dispatch.onClick(it)
                }
            }
        }
    }
}
