/*
 * Lists hotel rooms, one row each, with the room number, adult and child counts, a nested grid of
 * child age pickers and add/remove controls. setRoomParams replaces the list and redraws.
 * onCreateViewHolder binds the row views by hand and throws if any is missing. Each RoomViewHolder
 * owns a ChildAgeAdapter and is its ChildAgeListener, so an age pick reaches the GatewayListener
 * with both room and child positions. Clicks only report the room position; this adapter changes
 * roomParamsList only in setRoomParams.
 */
package app.hotel.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.traveler.agepicker.ChildAgeListener
import app.ui.binding.ItemRoomBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import hotelrooms.GatewayListener

class RoomAdapter(private val listener : GatewayListener) :
    RecyclerView.Adapter<RoomAdapter.RoomViewHolder>() {

    /**
     * Indexed by position in bindRoom; its size also decides how each row's remove action is
     * styled.
     */
    private val roomParamsList = ArrayList<RoomParams>()

    fun setRoomParams(roomParams: ArrayList<RoomParams>) {
        roomParamsList.clear()
        roomParamsList.addAll(roomParams)
        // A full refresh is needed because each row's remove styling depends on the total count:
        // going from two rooms to one must restyle the remaining row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_room, parent, false
            )

        // Looks up every required child view; the first one missing is reported by its id
        var missingId = R.id.first_button
        // Each failed lookup leaves the block through return@run with missingId still naming that
        // view. For example, if second_button is absent, the exception names second_button.
        run {
            val firstButton = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.second_button
            val secondButton = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.third_button
            val thirdButton = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.fourth_button
            val fourthButton = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.child_age_recycler
            val childAgeRecycler = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.adults_text
            val adultsText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.children_text
            val childrenText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.remove_room_text
            val removeRoomText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.room_title_text
            val roomTitleText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run

            // Because run is inline, this return leaves onCreateViewHolder itself, so the throw
            // below is reached only after a failed lookup.
            return RoomViewHolder(
                ItemRoomBinding(
                    view as LinearLayoutCompat, firstButton, secondButton, thirdButton,
                    fourthButton, childAgeRecycler, adultsText, childrenText,
                    removeRoomText, roomTitleText
                ), listener)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        // The position serves both as the list index and, plus one, as the shown room number.
        holder.bindRoom(position)
    }

    override fun getItemCount(): Int {
        return roomParamsList.size
    }

    inner class RoomViewHolder(
        private val binding: ItemRoomBinding,
        private val listener : GatewayListener
    ) :
        RecyclerView.ViewHolder(binding.root),
        ChildAgeListener {

        /**
         * One nested adapter per holder, reused across binds, with this holder receiving its age
         * picks.
         */
        private val childAgeAdapter = ChildAgeAdapter(this)

        init {
            binding.childAgeRecycler.apply {
                isNestedScrollingEnabled = true
                adapter = childAgeAdapter
                // In horizontal orientation the span count of 3 is the number of rows, so children
                // 1 to 3 fill the first column and child 4 starts the second.
                layoutManager = GridLayoutManager(
                    binding.root.context,
                    3,
                    GridLayoutManager.HORIZONTAL,
                    false
                )
            }

            // Handlers get the holder and read its position at click time. First and second
            // buttons add and remove an adult, third and fourth add and remove a child, and the
            // remove text removes the room.
            binding.firstButton.setOnClickListener{
                onFirstButtonClick(this)
            }

            binding.secondButton.setOnClickListener {
                onSecondButtonClick(this)
            }

            binding.thirdButton.setOnClickListener {
                onThirdButtonClick(this)
            }

            binding.fourthButton.setOnClickListener {
                onFourthButtonClick(this)
            }

            binding.removeRoomText.setOnClickListener {
                onFifthButtonClick(this)
            }
        }

        /**
         * childPosition is the nested holder's position. bindingAdapterPosition is this row's
         * position in RoomAdapter. The listener receives room, child, then age.
         */
        override fun onChildAgeSelected(age: Int, childPosition: Int) {
            if(bindingAdapterPosition!= RecyclerView.NO_POSITION){
                listener.onChildAgeSelected(bindingAdapterPosition, childPosition, age)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindRoom(roomNumber: Int) {
            // A position beyond roomParamsList throws IndexOutOfBoundsException.
            val roomParams = roomParamsList[roomNumber]

            // Position 0 shows "Room 1".
            binding.roomTitleText.text = StringBuilder("Room ")
                .append("${roomNumber + 1}").toString()

            binding.adultsText.text = "${roomParams.adults}"
            binding.childrenText.text = "${roomParams.children}"

            // Rebuilds the nested list from this room's ages on every bind.
            childAgeAdapter.setChildAges(roomParams.childAgeList)

            // The last remaining room cannot be removed, so its remove action is shown muted
            if(roomParamsList.size <= 1){
                binding.removeRoomText.alpha = 0.4f
                binding.removeRoomText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.colorMuteIndicator)
                )
            }else{
                // This branch resets the styling because holders are recycled. Without it, a row
                // muted while only one room existed would stay muted after more rooms are added.
                binding.removeRoomText.alpha = 1.0f
                binding.removeRoomText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.colorPrimary)
                )
            }
        }


        /**
         * Each click handler ignores the click while the holder has no adapter position, such as
         * during removal or before layout.
         */
        fun onFirstButtonClick(holder: RoomViewHolder) {
            if(holder.adapterPosition!= RecyclerView.NO_POSITION){
                listener.onAddAdult(holder.adapterPosition)
            }
        }

        /**
         * Same position check as onFirstButtonClick, reporting adult removal.
         */
        private fun onSecondButtonClick(holder: RoomViewHolder) {
            if(holder.adapterPosition!= RecyclerView.NO_POSITION){
                listener.onRemoveAdult(holder.adapterPosition)
            }
        }

        /**
         * Same position check, reporting a child added to this room.
         */
        private fun onThirdButtonClick(holder: RoomViewHolder) {
            if(holder.adapterPosition!= RecyclerView.NO_POSITION){
                listener.onAddChild(holder.adapterPosition)
            }
        }

        /**
         * Same position check, reporting a child removed from this room.
         */
        fun onFourthButtonClick(holder: RoomViewHolder) {
            if(holder.adapterPosition!= RecyclerView.NO_POSITION){
                listener.onRemoveChild(holder.adapterPosition)
            }
        }

        /**
         * Sends the removal for any room, including the last one; the muted styling in bindRoom
         * does not block the click.
         */
        private fun onFifthButtonClick(holder: RoomViewHolder) {
            if(holder.adapterPosition!= RecyclerView.NO_POSITION){
                listener.onRemoveRoom(holder.adapterPosition)
            }
        }
    }
}
