/*
 * Handles clicks for two kinds of views chosen by fragmentId. With 0, a bus date-picker day cell
 * sets the fragment's selected date. Any other id dismisses a photo list item through its
 * OnDismissListener, but only while the holder is still bound to an adapter position.
 */
package app.view.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.bus.fragments.BusDatePickerFragment
import com.cyrara.app.view.home.adapters.OnDismissListener
import com.cyrara.app.view.home.adapters.PhotoListAdapter

class ViewClickListener(val fragmentId: Int, val fragment: Any, val param: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (fragmentId) {
            0 -> {
                val safeFrag = fragment as BusDatePickerFragment
                val safeParams = param as CalendarDayViewHolder

                // When busEnabled, today and later dates can be chosen; otherwise only dates
                // strictly after today can, so a click on today's cell does nothing.
                if (safeFrag.busEnabled) {
                    if (safeParams.day.date == safeFrag.today || safeParams.day.date.isAfter(safeFrag.today)) {
                        safeFrag.selectedDate.value = safeParams.day.date
                    }
                } else {
                    if (safeParams.day.date.isAfter(safeFrag.today)) {
                        safeFrag.selectedDate.value = safeParams.day.date
                    }
                }
            }
            else -> {

                val safeFrag = fragment as PhotoListAdapter.PhotoViewHolder
                val safeParams = param as OnDismissListener
                val adapterPosition = safeFrag.bindingAdapterPosition
                // NO_POSITION means the holder has no adapter item, so the click is dropped before
                // onDismissed runs.
                when (adapterPosition) {
                    RecyclerView.NO_POSITION -> {
                        return
                    }
                }
                safeParams.onDismissed()
            }


        }
    }
}
