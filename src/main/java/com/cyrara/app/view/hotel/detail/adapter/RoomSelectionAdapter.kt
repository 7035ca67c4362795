/*
 * Lists the rooms in a booking, one row per entry in the selected-rooms list, with a layout chosen
 * by whether the room has guests. Rooms with guests show the room name and a nested guest list,
 * and tapping the title reports the room to the callback; rooms without guests show a numbered
 * label whose click reports removal through DelegatingClickListener. setRooms must receive both
 * lists together, since rows look up occupancies by position and rooms by their index field.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemListBinding
import app.ui.binding.PanelPairBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.local.SelectedRoomAndRates

class RoomSelectionAdapter(
    private val listener: RoomSelectionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectedRooms: ArrayList<SelectedRoomAndRates> = ArrayList()

    /**
     * Indexed by adapter position in onBindViewHolder, so it must hold an entry at every position
     * whose rates row finds a matching room, or binding throws IndexOutOfBoundsException.
     */
    private val occupancies: ArrayList<RoomParams> = ArrayList()

    fun setRooms(
        selectedRooms: ArrayList<SelectedRoomAndRates>,
        occupancies: ArrayList<RoomParams>,
    ) {
        this.occupancies.clear()
        this.selectedRooms.clear()
        this.selectedRooms.addAll(selectedRooms)
        this.occupancies.addAll(occupancies)
        notifyDataSetChanged()
    }

    // Rooms with guests use the rates layout (0), the others the label layout (1)
    override fun getItemViewType(position: Int): Int {
        return if (selectedRooms[position].guests.size > 0) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            // The room is looked up by its index field, not by list position; if none matches, the
            // row is left unbound and keeps whatever a recycled holder last showed.
            val rates = selectedRooms.find {
                it.index == position
            }

            if (rates != null) {
                (holder as RoomRatesViewHolder).bind(
                    rates,
                    occupancies[position],
                    position
                )
            }
        } else {
            (holder as RoomLabelViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType 0 gets the rates layout; any other value gets the label layout.
        if (viewType == 0) {
            return RoomRatesViewHolder(
                ItemListBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                ),
                listener
            )
        } else {
            return RoomLabelViewHolder(
                PanelPairBinding.bind(
                    LayoutInflater.from(parent.context)
                    .inflate(R.layout.panel_pair, parent,false)
                ),
                listener
            )
        }
    }

    /**
     * One row per selected room; the size of occupancies does not affect the count.
     */
    override fun getItemCount(): Int {
        return selectedRooms.size
    }

    inner class RoomLabelViewHolder(
        private val binding: PanelPairBinding,
        val listener: RoomSelectionCallback
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once per holder; DelegatingClickListener reads the holder's current position at
         * click time, so recycling does not need a new listener.
         */
        init {
            binding.root.setOnClickListener(
                DelegatingClickListener(this, HotelClickTypes.CANCEL_ROOM_TYPE)
            )
        }

        fun bind(position: Int) {
            (binding.endPanel as TextView).setText("Room ${absoluteAdapterPosition + 1}")

            // Only the last row (position size - 1) has its margins set to zero.
            if (selectedRooms.size - 1 == position) {
                val rootParam = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                rootParam.setMargins(0, 0, 0, 0)
                binding.root.layoutParams = rootParam
            }
        }
    }

    inner class RoomRatesViewHolder(
        private val binding: ItemListBinding,
        val listener: RoomSelectionCallback
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.titleText.setOnClickListener { onRoomClick() }
        }

        // Passes the last selected room whose index matches this position to the listener
        fun onRoomClick() {
            // Clicks arriving while the holder has no adapter position are ignored.
            if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                var rates: SelectedRoomAndRates? = null
                for (room in selectedRooms) {
                    if (room.index == absoluteAdapterPosition) {
                        rates = room
                    }
                }
                if (rates != null) {
                    listener.onRoomUpdated(absoluteAdapterPosition, rates)
                }
            }
        }

        fun bind(rates: SelectedRoomAndRates, params: RoomParams, position: Int) {
            binding.footerText.text = rates.roomInfoItem.roomName

            // A new GuestAdapter is made on every bind, so the nested list starts empty before
            // this room's guests are set.
            val adapter = GuestAdapter()

            binding.itemList.isNestedScrollingEnabled = true
            binding.itemList.adapter = adapter
            adapter.setGuests(rates.guests)

            if (selectedRooms.size - 1 == position) {
                val rootParam = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                rootParam.setMargins(0, 0, 0, 0)
                binding.root.layoutParams = rootParam
            }
        }
    }

    /**
     * Click type codes passed to DelegatingClickListener, where 0 selects room removal.
     */
    object HotelClickTypes {
        val CANCEL_ROOM_TYPE = 0
        val EDIT_ROOM_TYPE = 1
    }

}
