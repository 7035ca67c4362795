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
     * kind selects how receiver and argument are cast, so each kind must be built with its
     * matching pair of objects, or the cast throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = receiver as MultiCityAdapter.MultiCityViewHolder
                val listener = argument as PassengerCountListener
                // adapterPosition is NO_POSITION while the holder is detached or awaiting layout,
                // so the listener never receives -1.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onPassengerCountSet(holder.adapterPosition)
                }
            }
            else -> {
                val binding = receiver as HotelDatePickerFragment
                val holder = argument as CalendarDayViewHolder
                // Both branches apply the same selection rules. Only this one also accepts a tap
                // on today.
                if (binding.isHotelSearchEnabled()) {
                    // Today itself is selectable here
                    if (holder.day.owner == DayOwner.THIS_MONTH && (holder.day.date == binding.getToday() || holder.day.date.G(
                            binding.getToday()
                        ))
                    ) {
                        val date = holder.day.date
                        if (binding.getCheckInDate() != null) {
                            // Once getSelectedPosition() is 1 or more, a day matching H against
                            // the minimum date is ignored without a redraw.
                            if (binding.getSelectedPosition() >= 1 && holder.day.date
                                    .H(binding.getMinDate())
                            ) return
                            // A date before check-in, or any tap while flexible, goes to the else
                            // branch and restarts the selection from this date.
                            if (date >= binding.getCheckInDate()!! && !binding.isFlexible()) {
                                // Single-date mode: a different later date replaces check-in and
                                // never sets check-out.
                                if (date != binding.getCheckInDate() && binding.getArgs()
                                        .getDateConfig().isSingleDate()
                                ) {
                                    binding.setCheckInDate(date)
                                    binding.setCheckOutDate(null)
                                } else if (binding.getCheckInDate() != null && date != binding.getCheckInDate() && !binding.getArgs()
                                        .getDateConfig().isSingleDate() && !binding.isFlexible()
                                ) {
                                    // Range mode: a later date becomes check-out.
                                    binding.setCheckOutDate(date)
                                } else if (binding.isFlexible() && !binding.getArgs().getDateConfig()
                                        .isSingleDate()
                                ) {
                                    binding.setCheckInDate(date)
                                    binding.setCheckOutDate(null)
                                    binding.clearFlexible()
                                } else if ((binding.getCheckInDate() != null) && (binding.getCheckOutDate() != null) && (binding.getCheckInDate() == binding.getCheckOutDate())) {
                                    // Reached only when the tapped date equals check-in. If
                                    // check-out already equals check-in, this second tap drops
                                    // check-out and keeps check-in only.
                                    binding.setCheckInDate(date)
                                    binding.setCheckOutDate(null)
                                } else {
                                    // First tap on the check-in date sets check-out to the same
                                    // day, giving a zero-night range.
                                    binding.setCheckOutDate(date)
                                }
                            } else {
                                // Flexible mode is cleared only in range mode. Single-date mode
                                // keeps it.
                                binding.setCheckInDate(date)
                                binding.setCheckOutDate(null)
                                if (!binding.getArgs().getDateConfig()
                                        .isSingleDate()
                                ) {
                                    binding.clearFlexible()
                                }
                            }
                        } else {
                            // With no check-in yet, the first tap sets only check-in.
                            binding.setCheckInDate(date)
                        }
                        // Taps on days from other months, or taps rejected by the checks above,
                        // never reach this redraw.
                        binding.getBinding().calendarView.Y0()
                        binding.refreshDates()
                    }
                } else {
                    // Same rules as above, but today itself is not selectable.
                    if (holder.day.owner == DayOwner.THIS_MONTH && holder.day.date.G(
                            binding.getToday()
                        )
                    ) {
                        val date = holder.day.date
                        if (binding.getCheckInDate() != null) {
                            if (binding.getSelectedPosition() >= 1 && holder.day.date
                                    .H(binding.getMinDate())
                            ) return
                            if (date >= binding.getCheckInDate()!! && !binding.isFlexible()) {
                                if (date != binding.getCheckInDate() && binding.getArgs()
                                        .getDateConfig().isSingleDate()
                                ) {
                                    binding.setCheckInDate(date)
                                    binding.setCheckOutDate(null)
                                } else if (binding.getCheckInDate() != null && date != binding.getCheckInDate() && !binding.getArgs()
                                        .getDateConfig().isSingleDate() && !binding.isFlexible()
                                ) {
                                    binding.setCheckOutDate(date)
                                } else if (binding.isFlexible() && !binding.getArgs().getDateConfig()
                                        .isSingleDate()
                                ) {
                                    binding.setCheckInDate(date)
                                    binding.setCheckOutDate(null)
                                    binding.clearFlexible()
                                } else if ((binding.getCheckInDate() != null) && (binding.getCheckOutDate() != null) && (binding.getCheckInDate() == binding.getCheckOutDate())) {
                                    binding.setCheckInDate(date)
                                    binding.setCheckOutDate(null)
                                } else {
                                    binding.setCheckOutDate(date)
                                }
                            } else {
                                binding.setCheckInDate(date)
                                binding.setCheckOutDate(null)
                                if (!binding.getArgs().getDateConfig()
                                        .isSingleDate()
                                ) {
                                    binding.clearFlexible()
                                }
                            }
                        } else {
                            binding.setCheckInDate(date)
                        }
                        binding.getBinding().calendarView.Y0()
                        binding.refreshDates()
                    }
                }
            }
        }
    }
}
