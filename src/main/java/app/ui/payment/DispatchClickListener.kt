/*
 * Handles taps for two kinds of views, chosen by kind. With 0, target and owner are a hotel row
 * holder and its HotelListAdapter2, and the tap is passed to the adapter's listener. With any
 * other value, they are a DatePickerFragment and the DayViewContainer of the tapped day, and the
 * tap updates the fragment's startDate, endDate and isDeparture. Those values carry over, so each
 * tap builds on the selection left by the ones before. The date path ends by redrawing the
 * calendar and the date views, and a tap on a day that is not allowed changes nothing.
 */
package app.ui.payment

import android.view.View
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerFragment
import com.cyrara.app.view.pickers.flight.date_picker.DayViewContainer
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.DayOwner

/**
 * target and owner are typed Any, and their real types follow from kind; a pair that does not
 * match kind makes the casts in onClick throw ClassCastException.
 */
class DispatchClickListener(
    private val kind: Int,
    private val target: Any,
    private val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val vh = target as HotelListAdapter2.HotelViewHolder
                val adapter = owner as HotelListAdapter2

                val position = vh.bindingAdapterPosition
                // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) while the row is not
                // bound to the adapter, so such taps are dropped.
                if (position >= 0) {
                    adapter.listener.onListenerDetached()
                }
            }

            else -> {
                val fragment = target as DatePickerFragment
                val container = owner as DayViewContainer
                // rangeMode is set where the dates picked are a one-way trip's: a departure with no
                // return yet, or a multi-city leg.

                if (fragment.allowStartValue()) {
                    // Only days of the shown month count, not the padding days from neighbouring
                    // months; this branch accepts today, while the branch below needs a day
                    // strictly after today.
                    if (container.day.owner == DayOwner.THIS_MONTH && (container.day.date == fragment.today || container.day.date
                            .isAfter(fragment.today))
                    ) {
                        val date = container.day.date

                        if (fragment.startDate != null) {
                            // Once a later leg is being picked (selectedIndex 1 or more), a day
                            // before existingDate is ignored and nothing is redrawn.
                            if (fragment.selectedIndex >= 1 && container.day.date
                                    .isBefore(fragment.existingDate)
                            ) return

                            // Taps on or after the current start extend or restart the selection;
                            // an earlier day, or any tap while isDeparture is set, falls to the
                            // reset further down.
                            if (date >= fragment.startDate!! && !fragment.isDeparture) {
                                // E.g. with start on the 10th, a tap on the 14th makes the 14th
                                // the new start with no end in rangeMode, and makes it the end
                                // otherwise.
                                if (date != fragment.startDate && fragment.navArgs.dateData.rangeMode) {
                                    fragment.startDate = date
                                    fragment.endDate = null
                                } else if (fragment.startDate != null && date != fragment.startDate && !fragment.navArgs.dateData
                                        .rangeMode && !fragment.isDeparture
                                ) {
                                    fragment.endDate = date
                                } else if (fragment.isDeparture && !fragment.navArgs.dateData.rangeMode) {
                                    fragment.startDate = date
                                    fragment.endDate = null
                                    fragment.isDeparture = false
                                } else if (fragment.startDate != null && fragment.endDate != null && fragment.startDate == fragment.endDate) {
                                    // Reached only by tapping the start date itself: the range
                                    // becomes that single day when allowEndValue holds, and the
                                    // end is cleared otherwise.
                                    fragment.startDate = date
                                    fragment.endDate = if (fragment.allowEndValue()) date else null
                                } else if (fragment.startDate != null && date == fragment.startDate && !fragment.isDeparture) {
                                    fragment.startDate = date
                                    fragment.endDate = if (fragment.allowEndValue()) date else null
                                } else {
                                    fragment.endDate = date
                                }
                            } else {
                                // E.g. with start on the 10th, a tap on the 8th makes the 8th the
                                // start and clears the end.
                                fragment.startDate = date
                                fragment.endDate = null
                                if (!fragment.navArgs.dateData.rangeMode) fragment.isDeparture = false
                            }
                        } else {
                            // With no start yet, any allowed day becomes the start, and endDate is
                            // left as it was.
                            fragment.startDate = date
                        }
                        (fragment.binding.calendarView as CalendarView).Y0()
                        // Runs after every accepted tap so the date views show the new start and
                        // end.
                        fragment.refreshDateViews()
                    }
                } else {
                    if (container.day.owner == DayOwner.THIS_MONTH && container.day.date
                            .isAfter(fragment.today)
                    ) {
                        val date = container.day.date

                        if (fragment.startDate != null) {
                            if (fragment.selectedIndex >= 1 && container.day.date
                                    .isBefore(fragment.existingDate)
                            ) return

                            if (date >= fragment.startDate!! && !fragment.isDeparture) {
                                if (date != fragment.startDate && fragment.navArgs.dateData.rangeMode) {
                                    fragment.startDate = date
                                    fragment.endDate = null
                                } else if (fragment.startDate != null && date != fragment.startDate && !fragment.navArgs.dateData
                                        .rangeMode && !fragment.isDeparture
                                ) {
                                    fragment.endDate = date
                                } else if (fragment.isDeparture && !fragment.navArgs.dateData.rangeMode) {
                                    fragment.startDate = date
                                    fragment.endDate = null
                                    fragment.isDeparture = false
                                } else if (fragment.startDate != null && fragment.endDate != null && fragment.startDate == fragment.endDate) {
                                    // Here a tap on the start turns a one-day range back into a
                                    // start alone; with any other end, including none, the else
                                    // below makes the tapped start also the end.
                                    fragment.startDate = date
                                    fragment.endDate = null
                                } else {
                                    fragment.endDate = date
                                }
                            } else {
                                fragment.startDate = date
                                fragment.endDate = null
                                if (!fragment.navArgs.dateData.rangeMode) fragment.isDeparture = false
                            }
                        } else {
                            fragment.startDate = date
                        }
                        (fragment.binding.calendarView as CalendarView).Y0()
                        fragment.refreshDateViews()
                    }
                }
            }
        }
    }
}
