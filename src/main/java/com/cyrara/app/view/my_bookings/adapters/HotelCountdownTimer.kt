package com.cyrara.app.view.my_bookings.adapters

import android.view.View
import app.ui.binding.ListItemBinding2
import com.cyrara.app.R
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class HotelCountdownTimer(
    private val time: LocalDateTime,
    private val binding: ListItemBinding2,
    private val holder: BookingResultAdapter.BookingResultHotelHolder,
    private val adapter: BookingResultAdapter
) : Runnable {

    override fun run() {
        var period = Duration.between(LocalDateTime.now(), time)
        if (period.isNegative || period.isZero) {
            // Time is up: hide the countdown and the payment button
            binding.authorValue2.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
        } else {
            // Caps the remaining time so it never exceeds Duration.ofMinutes(20); a larger value is replaced
            // by it before formatting.
            if (period.compareTo(Duration.ofMinutes(20)) > 0) period = Duration.ofMinutes(20)

            val hours = period.toHours()
            val minutes = period.minusHours(hours).toMinutes()
            // Both fields are zero-padded to two digits, e.g. 5 and 7 become "05:07".
            val remainingTime = String.format("%02d:%02d", hours, minutes)

            binding.authorValue2.text =
                holder.itemView.context.getString(R.string.booking_result_in, remainingTime)
            // Only this branch reposts, so the one-second loop stops once the time-up branch runs.
            adapter.handler.postDelayed(this, 1000)
        }
    }
}
