/*
 * Lists the rooms the guest has picked, one row per room showing its name, refund status, bed text
 * and board type. setSelectedRooms replaces the backing list. onBindViewHolder hands each
 * element's rate and room info to the holder's bindRate, which writes them into the
 * ProfileBinding2 views.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileBinding2
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.utils.ViewUtils

class SelectedRoomAdapter : RecyclerView.Adapter<SelectedRoomAdapter.SelectedRoomViewHolder>() {

  private var selectedRooms = ArrayList<SelectedRoomAndRates>()

  fun setSelectedRooms(selectedRoom: ArrayList<SelectedRoomAndRates>) {
      selectedRooms.clear()
      selectedRooms.addAll(selectedRoom)
  }

  override fun getItemCount(): Int {
    return selectedRooms.size
  }

  class SelectedRoomViewHolder(private val binding: ProfileBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindRate(ratesOptionsItem: RateOptionsItem, room: RoomInfoItem) {
      binding.dividerView.text = room.roomName

      // Only a rateClass of exactly "NOR" shows Refundable; any other value, null included, shows
      // Non-Refundable.
      binding.badgeView.text = if(ratesOptionsItem.rateClass == "NOR") "Refundable" else "Non-Refundable"
      // For hotel sources other than 4, the text is built from the bed count and the first bed
      // type: 2 and a first type named Queen give "2 Queen bed". A missing count becomes 0, and a
      // missing type name becomes empty.
      if (room.hotelSource != 4){
       binding.titleText.text =
          StringBuilder().append(room.numberOfBeds ?: 0).append(" ")
            .append(if (!room.bedType.isNullOrEmpty()) room.bedType?.get(0)?.bedTypeName ?: ""
            else "").append(" bed").toString()
      }else{
        binding.titleText.text = room.bedDescription
      }

        // The board text is hidden when there is no board type. Otherwise it shows the
        // description, falling back to the type name when the description is null.
        if (null == ratesOptionsItem.boardType) {
            ViewUtils.hide(binding.summaryText)
        } else {
            ViewUtils.show(binding.summaryText)
            binding.summaryText.text = ratesOptionsItem.boardType?.hotelBoardDescription.takeIf { it != null }
                ?: ratesOptionsItem.boardType?.hotelBoardTypeName
        }
    }
  }

  override fun onBindViewHolder(holder: SelectedRoomViewHolder, position: Int) {
    val room = selectedRooms[position].roomInfoItem
    holder.bindRate(selectedRooms[position].rate, room)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedRoomViewHolder {
    val itemBinding =
      ProfileBinding2.inflate(
        LayoutInflater.from(parent.context),
        parent
      )
    return SelectedRoomViewHolder(itemBinding)
  }
}
