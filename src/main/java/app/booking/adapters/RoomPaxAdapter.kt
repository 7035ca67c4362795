/*
 * Shows one section per booked room, titled with the room rate's name and holding a nested guest
 * list. Each section gets its own PaxListAdapter and is passed the primary id stored by
 * setRoomPaxList, so the primary-guest marker is worked out separately for each room.
 */
package app.booking.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerScreenBinding
import com.cyrara.app.data.models.bodies.hotel.BookingRoomItem
import com.cyrara.app.data.models.responses.my_bookings.HotelRoomRates

class RoomPaxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each pair joins a room's rate, which supplies the title, with the booking item whose paxes
     * fill the nested list.
     */
    private val roomPaxList: ArrayList<Pair<HotelRoomRates, BookingRoomItem>> =
        arrayListOf()

    private var primaryPaxId = ""

    fun setRoomPaxList(
        primaryPaxId: String,
        list: List<Pair<HotelRoomRates, BookingRoomItem>>
    ) {
        this.primaryPaxId = primaryPaxId
        roomPaxList.clear()
        roomPaxList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RoomPaxViewHolder(
            RecyclerScreenBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val room = roomPaxList[position]
        (holder as RoomPaxViewHolder).bind(room)
    }

    override fun getItemCount(): Int = roomPaxList.size

    inner class RoomPaxViewHolder(
        private val binding: RecyclerScreenBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {

        fun bind(room: Pair<HotelRoomRates, BookingRoomItem>) {
            binding.emptyLabel.text = room.first.name
            // A new nested adapter is created on every bind, so a room with null paxes shows an
            // empty guest list rather than the previous room's guests.
            val adapter = PaxListAdapter()
            binding.recyclerView.apply {
                setHasFixedSize(true)
                setAdapter(adapter)
            }
            room.second.paxes?.let {
                adapter.setPaxList(primaryPaxId, it)
            }
        }
    }
}
