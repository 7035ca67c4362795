package com.cyrara.app.view.pickers.flight.date_picker

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.cyrara.app.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner

import kotlinx.coroutines.E_2

class DayViewContainer(fragment: DatePickerFragment, view: View) : E_2(view) {

    lateinit var day: CalendarDay // Will be set when this container is bound.

    val dayText: TextView = view.findViewById(R.id.tvCalendarDay)
    val dayBackground: View = view.findViewById(R.id.dayBg)

    init {
        // Reads the fragment's fields at tap time, so the current selection is used, not the one
        // at bind time.
        view.setOnClickListener {
            fragment.apply {
                when {
                    day.a().isBefore(today) ->
                        Toast.makeText(requireContext(), "Departure date can not be in the past!", Toast.LENGTH_SHORT).show()
                    // Taps on days matching the existingDate check are ignored silently when
                    // selectedIndex is 1 or more.
                    selectedIndex >= 1 && existingDate != null && day.a().isBefore(existingDate) -> Unit
                    else -> when (day.f()) {
                        DayOwner.THIS_MONTH -> {
                            when {
                                // With both ends set and the start check against endDate holding,
                                // a tap restarts the selection from the tapped day.
                                endDate != null && startDate?.isBefore(endDate) == true -> {
                                    startDate = day.a()
                                    endDate = null
                                    refreshDateViews()
                                }
                                else -> {
                                    when {
                                        startDate == null -> startDate = day.a()
                                        // A day earlier than the start moves the start back
                                        // instead of setting an end.
                                        day.a() < startDate -> startDate = day.a()
                                        else -> endDate = day.a()
                                    }
                                    // Only the start and end cells are notified; refreshDateViews
                                    // updates the header texts.
                                    if (startDate != null && endDate != null) {
                                        refreshDateViews()
                                        binding.calendarView.notifyDateChanged(startDate!!)
                                        binding.calendarView.notifyDateChanged(endDate!!)
                                    } else {
                                        binding.calendarView.notifyDateChanged(day.a())
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
