/*
 * Styles each day cell of the hotel calendar from state held on HotelDatePickerFragment: check-in
 * and check-out dates, today, minDate, selectedPosition and the hotel-search flag. a() creates a
 * CalendarDayViewHolder tied to the fragment. b() resets the cell, greys days that are past, too
 * early or outside the shown month, and otherwise picks colours and backgrounds for the check-in
 * day, the days between, the check-out day and today. The fragment's dates are read fresh on every
 * call, so a rebind reflects the latest selection.
 */
package com.cyrara.app.view.pickers.hotel.date_picker

import android.view.View
import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.b_2

class DayBinder(private val fragment: HotelDatePickerFragment) : b_2<CalendarDayViewHolder> {
    override fun a(view: View): CalendarDayViewHolder {
        return CalendarDayViewHolder(fragment, view)
    }

    override fun b(container: CalendarDayViewHolder, day: CalendarDay) {
        container.day = day
        val element = container.dayTextView
        val dayBackground = container.dayBackground
        // Clears text, background and the circle view first so styling from the container's
        // previous day does not carry over into this one.
        element.text = null
        element.background = null
        ViewUtils.hide(dayBackground)
        val departureDate = fragment.checkInDate
        val returnDate = fragment.checkOutDate
        element.text = day.a().dayOfMonth.toString()
        when (day.f()) {
            DayOwner.THIS_MONTH -> {
                // A day is greyed when before today, or, once selectedPosition is 1 or more,
                // before minDate; with today the 10th and minDate the 15th, the 12th is grey only
                // when selectedPosition is at least 1.
                if (day.a().isBefore(fragment.today) ||
                    (
                            (
                                    fragment.selectedPosition >=
                                            1
                                    ) &&
                                    day.a().isBefore(fragment.minDate)
                            )
                ) {
                    ViewUtils.setTextColorRes(element, R.color.grey)
                } else {
                    // Styles days other than check-in: days strictly between the two dates get the
                    // confirm fill, the check-out day gets endBackground, and today gets the date
                    // circle, with grey text when isHotelSearchEnabled() is false.
                    fun bindInRangeDay() {
                        when {
                            (
                                    departureDate != null &&
                                            returnDate != null &&
                                            (day.a().compareTo(departureDate) > 0) &&
                                            (day.a().compareTo(returnDate) < 0)
                                    ) -> {
                                ViewUtils.setTextColorRes(element, R.color.dark)
                                element.setBackgroundResource(R.drawable.calendar_confirm_background)
                            }
                            day.a() == returnDate -> {
                                ViewUtils.setTextColorRes(element, R.color.white)
                                element.background = fragment.endBackground
                            }
                            day.a() == fragment.today -> {
                                if (fragment.isHotelSearchEnabled()) {
                                    ViewUtils.setTextColorRes(element, R.color.dark)
                                    dayBackground.visibility = View.VISIBLE
                                    dayBackground.setBackgroundResource(R.drawable.calendar_date_bg)
                                } else {
                                    ViewUtils.setTextColorRes(element, R.color.grey)
                                    dayBackground.visibility = View.VISIBLE
                                    dayBackground.setBackgroundResource(R.drawable.calendar_date_bg)
                                }
                            }
                            else -> {
                                ViewUtils.setTextColorRes(element, R.color.dark)
                            }
                        }
                    }
                    when {
                        (day.a() == departureDate && returnDate == null) -> {
                            // Check-in with no check-out yet draws a single circle; the next
                            // branch also draws the circle when check-out equals check-in, and
                            // uses startBackground when check-out is later.
                            ViewUtils.setTextColorRes(element, R.color.white)
                            dayBackground.visibility = View.VISIBLE
                            dayBackground.setBackgroundResource(R.drawable.calendar_selection_circle)
                        }
                        (day.a() == departureDate) -> {
                            if (returnDate != null && returnDate.compareTo(departureDate) == 0) {
                                ViewUtils.setTextColorRes(element, R.color.white)
                                dayBackground.visibility = View.VISIBLE
                                dayBackground.setBackgroundResource(R.drawable.calendar_selection_circle)
                            } else {
                                ViewUtils.setTextColorRes(element, R.color.white)
                                element.background = fragment.startBackground
                            }
                        }
                        else -> {
                            // For a 5th to 8th stay, the 5th already took startBackground above,
                            // so here the 6th and 7th get the confirm fill and the 8th gets
                            // endBackground.
                            bindInRangeDay()
                        }
                    }
                }
            }
            // Days of neighbouring months shown in the grid are only greyed and never get
            // selection styling.
            DayOwner.NEXT_MONTH -> {
                ViewUtils.setTextColorRes(container.dayTextView, R.color.grey)
            }
            DayOwner.PREVIOUS_MONTH -> {
                ViewUtils.setTextColorRes(container.dayTextView, R.color.grey)
            }
            else -> {
            }
        }
    }
}
