/*
 * Shows hotel room rates as rows laid out for either a horizontal or a vertical list, chosen once
 * by the constructor flag. setRooms replaces the adapter's copy of the rates and redraws
 * everything. Each bind sets the row's width and spacing for that orientation, then fills name,
 * refund badge and board text from the room's first rate.
 */
package app.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileBinding2
import com.cyrara.app.data.models.responses.my_bookings.HotelRoomRates
import com.cyrara.app.utils.dpToPx

/**
 * horizontal picks the row margins and width applied on every bind.
 */
class HotelRoomRateAdapter(private val horizontal: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rooms: ArrayList<HotelRoomRates> = arrayListOf()

    fun setRooms(list: ArrayList<HotelRoomRates>) {
        rooms.clear()
        rooms.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotelRoomRateViewHolder).bind(rooms[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProfileBinding2.inflate(LayoutInflater.from(parent.context), parent)
        return HotelRoomRateViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    inner class HotelRoomRateViewHolder(private val binding: ProfileBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rates: HotelRoomRates) {
            // 16dp converted to pixels for this screen's density; it spaces rows apart on the end
            // side when horizontal and on the top side when vertical.
            val lastMargin = 16f.dpToPx(itemView.resources)

            binding.apply {
                if (horizontal) {
                    root.updateLayoutParams<RecyclerView.LayoutParams> {
                        setMargins(0,0,lastMargin,0)
                        // Horizontal rows size to their content; vertical rows fill the list
                        // width.
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    root.updateLayoutParams<RecyclerView.LayoutParams> {
                        setMargins(0,lastMargin,0,0)
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }

                // The bed size views are hidden on every row.
                tvBedSize.visibility = View.GONE
                ivBedSize.visibility = View.GONE

                (dividerView as AppCompatTextView).text = rates.name

                (badgeView as AppCompatTextView).text = if (rates.rates?.firstOrNull()?.rateClass == "NOR") "Refundable" else "Non-Refundable"

                // Visibility is set in both branches so a recycled row does not keep the previous
                // room's state; the description is shown, or the type name when the description is
                // null.
                if (rates.rates?.firstOrNull()?.boardType == null) {
                    tvBreakfast.visibility = View.GONE
                }
                else {
                    tvBreakfast.visibility = View.VISIBLE
                    tvBreakfast.text = rates.rates?.firstOrNull()?.boardType?.hotelBoardDescription ?: rates.rates?.firstOrNull()?.boardType?.hotelBoardTypeName
                }
            }
        }
    }
}
