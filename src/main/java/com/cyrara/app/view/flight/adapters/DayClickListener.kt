/*
 * Handles a view click in one of two ways, chosen by kind, by casting receiver and argument to the
 * types that way expects. Kind 0 reports a multi-city row's adapter position to a
 * PassengerCountListener. Any other kind applies a calendar day tap to the fields the hotel date
 * picker fragment holds: checkInDate, checkOutDate, flexible and selectedPosition. It then redraws
 * the calendar and refreshes the date labels. The two day-tap branches run the same selection
 * steps and differ only in whether today can be picked, so a change to one must be copied to the
 * other.
 */
package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.pickers.hotel.date_picker.HotelDatePickerFragment
import com.cyrara.app.view.pickers.hotel.date_picker.CalendarDayViewHolder
import com.kizitonwose.calendarview.model.DayOwner

/**
 * Shared click listener: [kind] 0 forwards a list item's position to its listener,
 * any other value handles a day tap in the hotel date picker.
 */
class DayClickListener(
    @JvmField val kind: Int,
    @JvmField val receiver: Any,
    @JvmField val argument: Any
) : View.OnClickListener {

    /**
     * A kind that does not match the receiver and argument types makes the first cast throw
     * ClassCastException.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = receiver as MultiCityAdapter.MultiCityViewHolder
                val listener = argument as PassengerCountListener
                // adapterPosition is NO_POSITION while the holder is not bound to an item, so the
                // check keeps the listener from receiving -1.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onPassengerCountSet(holder.adapterPosition)
                }
            }
            else -> {
                val binding = receiver as HotelDatePickerFragment
                val holder = argument as CalendarDayViewHolder
                // Chooses the date rule: with hotel search enabled, today and later days count;
                // otherwise only days after today.
                if (binding.isHotelSearchEnabled()) {
                    // Today itself is selectable here
                    if (holder.day.owner == DayOwner.THIS_MONTH && (holder.day.date == binding.today || holder.day.date.isAfter(binding.today))
                    ) {
                        // Padding days from the previous or next month fail the owner check and
                        // are ignored.
                        val date = holder.day.date
                        // With no check-in yet, the tap only sets check-in and leaves check-out as
                        // it was.
                        if (binding.checkInDate != null) {
                            // Once selectedPosition is 1 or more, a day before
                            // the minimum date is ignored without a redraw.
                            if (binding.selectedPosition >= 1 && holder.day.date
                                    .isBefore(binding.minDate)
                            ) return
                            // A tap on or after check-in while not flexible extends or adjusts the
                            // range; an earlier tap restarts the selection in the outer else.
                            if (date >= binding.checkInDate!! && !binding.flexible) {
                                // One-way trips keep a single date, so a later tap moves check-in
                                // and clears check-out.
                                if (date != binding.checkInDate && binding.navArgs.dateData.oneWay
                                ) {
                                    binding.checkInDate = date
                                    binding.checkOutDate = null
                                } else if (binding.checkInDate != null && date != binding.checkInDate && !binding.navArgs.dateData.oneWay && !binding.flexible
                                ) {
                                    // Round trip: with check-in on the 10th, a tap on the 14th
                                    // makes the 14th check-out.
                                    binding.checkOutDate = date
                                } else if (binding.flexible && !binding.navArgs.dateData.oneWay
                                ) {
                                    binding.checkInDate = date
                                    binding.checkOutDate = null
                                    binding.flexible = false
                                } else if ((binding.checkInDate != null) && (binding.checkOutDate != null) && (binding.checkInDate == binding.checkOutDate)) {
                                    // If check-in and check-out are both the tapped day, another
                                    // tap collapses the selection back to check-in alone.
                                    binding.checkInDate = date
                                    binding.checkOutDate = null
                                } else {
                                    // A tap on check-in's own day sets check-out to it, giving a
                                    // same-day range: 10th then 10th makes checkout the 10th.
                                    binding.checkOutDate = date
                                }
                            } else {
                                // A tap before check-in, or any tap while flexible, starts a new
                                // selection from the tapped day.
                                binding.checkInDate = date
                                binding.checkOutDate = null
                                if (!binding.navArgs.dateData.oneWay
                                ) {
                                    // Only round trips leave flexible mode on a restart; one-way
                                    // keeps the flag as it is.
                                    binding.flexible = false
                                }
                            }
                        } else {
                            binding.checkInDate = date
                        }
                        // Cells are redrawn so the new range shows, and the labels are refreshed
                        // only after both dates are set.
                        binding.binding!!.calendarView.notifyCalendarChanged()
                        binding.updateDateLabels()
                    }
                } else {
                    // isAfter is strict, so today itself cannot be picked in this branch.
                    if (holder.day.owner == DayOwner.THIS_MONTH && holder.day.date.isAfter(binding.today)
                    ) {
                        val date = holder.day.date
                        if (binding.checkInDate != null) {
                            if (binding.selectedPosition >= 1 && holder.day.date
                                    .isBefore(binding.minDate)
                            ) return
                            if (date >= binding.checkInDate!! && !binding.flexible) {
                                if (date != binding.checkInDate && binding.navArgs.dateData.oneWay
                                ) {
                                    binding.checkInDate = date
                                    binding.checkOutDate = null
                                } else if (binding.checkInDate != null && date != binding.checkInDate && !binding.navArgs.dateData.oneWay && !binding.flexible
                                ) {
                                    binding.checkOutDate = date
                                } else if (binding.flexible && !binding.navArgs.dateData.oneWay
                                ) {
                                    binding.checkInDate = date
                                    binding.checkOutDate = null
                                    binding.flexible = false
                                } else if ((binding.checkInDate != null) && (binding.checkOutDate != null) && (binding.checkInDate == binding.checkOutDate)) {
                                    binding.checkInDate = date
                                    binding.checkOutDate = null
                                } else {
                                    binding.checkOutDate = date
                                }
                            } else {
                                binding.checkInDate = date
                                binding.checkOutDate = null
                                if (!binding.navArgs.dateData.oneWay
                                ) {
                                    binding.flexible = false
                                }
                            }
                        } else {
                            binding.checkInDate = date
                        }
                        // The redraw and label refresh repeat here so this branch leaves the view
                        // in the same state as the one above.
                        binding.binding!!.calendarView.notifyCalendarChanged()
                        binding.updateDateLabels()
                    }
                }
            }
        }
    }
}
