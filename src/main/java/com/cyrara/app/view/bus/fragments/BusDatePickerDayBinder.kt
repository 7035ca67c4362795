/*
 * Renders each day cell of the bus date picker calendar. create wraps a cell view in a holder that
 * keeps a reference to the fragment. bind first clears any styling left on a reused holder. It
 * then colours the cell using the fragment's today, selectedDate and busEnabled values, with a
 * highlight background for the selected date and for today.
 */
package com.cyrara.app.view.bus.fragments

import android.view.View
import android.widget.TextView
import app.view.handlers.CalendarDayViewHolder
import com.cyrara.app.R
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.setTextColorRes
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder

class BusDatePickerDayBinder(val outerFragment: BusDatePickerFragment) : DayBinder<CalendarDayViewHolder> {
    override fun create(view: View): CalendarDayViewHolder {
        return CalendarDayViewHolder(outerFragment, view)
    }

    /**
     * The holder is given the day so that its own click handling can tell which date it shows.
     */
    override fun bind(container: CalendarDayViewHolder, day: CalendarDay) {
        val holder = container
        holder.day = day

        val textView: TextView = holder.dayText
        val background = holder.dayBackground
        // Cells are recycled between months, so text, background and highlight are cleared first;
        // otherwise an old selection could stay visible on another date.
        textView.text = null
        textView.background = null
        background.hide()

        textView.text = day.date.dayOfMonth.toString()

        when (day.owner) {
            DayOwner.THIS_MONTH -> textView.apply {

                when {
                    // Order matters here: a past date is dimmed even if it equals the selected
                    // date, and a selected today gets the selected style rather than the range
                    // one.
                    day.date.isBefore(outerFragment.today) -> setTextColorRes(R.color.calendar_day_text)

                    day.date == outerFragment.selectedDate.value -> {
                        setTextColorRes(R.color.text_active)
                        background.visibility = View.VISIBLE
                        background.setBackgroundResource(R.drawable.calendar_day_selected_bg)
                    }
                    day.date == outerFragment.today -> {
                        // busEnabled changes only the text colour; both branches show the same
                        // range background.
                        if (outerFragment.busEnabled) {
                            setTextColorRes(R.color.text_inactive)
                            background.visibility = View.VISIBLE
                            background.setBackgroundResource(R.drawable.calendar_day_range_bg)
                        } else {
                            setTextColorRes(R.color.calendar_day_text)
                            background.visibility = View.VISIBLE
                            background.setBackgroundResource(R.drawable.calendar_day_range_bg)
                        }
                    }
                    else -> setTextColorRes(R.color.text_inactive)
                }
            }
            // Days that spill over from the neighbouring months get the plain day colour and no
            // highlight, because the background was already hidden above.
            DayOwner.NEXT_MONTH, DayOwner.PREVIOUS_MONTH -> {
                holder.dayText.setTextColorRes(R.color.calendar_day_text)
            }
        }

    }

}
