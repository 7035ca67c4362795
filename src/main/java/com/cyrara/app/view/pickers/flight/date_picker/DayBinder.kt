/*
 * Styles each calendar cell for the fragment's date picker. It first clears the cell, then colors
 * and decorates it from the fragment's startDate, endDate, today, selectedIndex, existingDate and
 * allowStart flag. The state is read afresh on every bind, so the cells reflect the latest
 * selection whenever they are rebound.
 */
package com.cyrara.app.view.pickers.flight.date_picker

import android.view.View

import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.b_2

class DayBinder(private val fragment: DatePickerFragment) : b_2<DayViewContainer> {

    /**
     * Creates one DayViewContainer per cell view, passing the fragment so that clicks can reach
     * it.
     */
    override fun a(view: View): DayViewContainer = DayViewContainer(fragment, view)

    override fun b(container: DayViewContainer, day: CalendarDay) {
        container.day = day
        val textView = container.dayText
        val background = container.dayBackground

        // Every bind starts from a blank cell, so only the one branch chosen below sets its
        // styling.
        textView.text = null
        textView.background = null
        ViewUtils.hide(background)

        val startDate = fragment.startDate
        val endDate = fragment.endDate

        textView.text = day.a().dayOfMonth.toString()

        // The branches run in order and the first match wins. Greyed-out days therefore never show
        // a selection, even if they equal startDate.
        when (day.f()) {
            DayOwner.THIS_MONTH -> when {
                // A cell is greyed out when day.a() is before today, or, once selectedIndex is 1
                // or more, before existingDate.
                day.a().isBefore(fragment.today) ||
                    (fragment.selectedIndex >= 1 && day.a().isBefore(fragment.existingDate)) ->
                    ViewUtils.setTextColorRes(textView, R.color.gray)
                // A start date with no end date uses the filled selection background.
                day.a() == startDate && endDate == null -> {
                    ViewUtils.setTextColorRes(textView, R.color.white)
                    background.visibility = View.VISIBLE
                    background.setBackgroundResource(R.drawable.calendar_selected_bg)
                }
                // A range whose start and end are the same day also uses the single selection
                // background instead of the start and end shapes.
                startDate != null && endDate != null && day.a() == startDate && day.a() == endDate -> {
                    ViewUtils.setTextColorRes(textView, R.color.white)
                    background.visibility = View.VISIBLE
                    background.setBackgroundResource(R.drawable.calendar_selected_bg)
                }
                // Only days strictly between the two dates get the range fill. For example, with a
                // start on the 10th and an end on the 12th, the 11th gets the fill, the 10th the
                // start shape and the 12th the end shape.
                startDate != null &&
                    endDate != null &&
                    day.a() > startDate &&
                    day.a() < endDate -> {
                    ViewUtils.setTextColorRes(textView, R.color.text_black)
                    textView.setBackgroundResource(R.drawable.calendar_range_bg)
                }
                startDate != null && endDate != null && day.a() == startDate -> {
                    ViewUtils.setTextColorRes(textView, R.color.white)
                    textView.setBackgroundResource(R.drawable.calendar_start_bg)
                }
                startDate != null && endDate != null && day.a() == endDate -> {
                    ViewUtils.setTextColorRes(textView, R.color.white)
                    textView.setBackgroundResource(R.drawable.calendar_end_bg)
                }
                // Reached when endDate matches but startDate is null; this branch uses the
                // fragment's lazily loaded end drawable.
                day.a() == endDate -> {
                    ViewUtils.setTextColorRes(textView, R.color.white)
                    textView.background = fragment.endBackground
                }
                // Today always gets the today marker, and its text turns gray when allowStartValue
                // is false.
                day.a() == fragment.today -> {
                    when {
                        fragment.allowStartValue() -> {
                            ViewUtils.setTextColorRes(textView, R.color.text_black)
                            background.visibility = View.VISIBLE
                            background.setBackgroundResource(R.drawable.calendar_today_bg)
                        }
                        else -> {
                            ViewUtils.setTextColorRes(textView, R.color.gray)
                            background.visibility = View.VISIBLE
                            background.setBackgroundResource(R.drawable.calendar_today_bg)
                        }
                    }
                }
                else -> ViewUtils.setTextColorRes(textView, R.color.text_black)
            }
            // Cells whose DayOwner is NEXT_MONTH or PREVIOUS_MONTH are only greyed out and never
            // get a selection background.
            DayOwner.NEXT_MONTH, DayOwner.PREVIOUS_MONTH ->
                ViewUtils.setTextColorRes(container.dayText, R.color.gray)
        }
    }
}
