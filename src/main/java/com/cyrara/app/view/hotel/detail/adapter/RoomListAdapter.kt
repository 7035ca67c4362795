/*
 * Shows a hotel's room and rate options as RecyclerView rows. updateRooms stores the guest count,
 * currency and tax rate, replaces and sorts roomList, then redraws every row. onBindViewHolder
 * passes those stored values to the inner RoomViewHolder, which reads roomList and currency
 * straight from the adapter. Tapping a row's label reports that room to the RoomDetailCallback,
 * and an empty update reports onClear.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pricing.RateCalculator
import app.ui.binding.ProfileCardBinding2
import com.bumptech.glide.Glide
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import kotlin.math.ceil

class RoomListAdapter(private val roomListener: RoomDetailCallback) :
  RecyclerView.Adapter<RoomListAdapter.RoomViewHolder>() {

  inner class RoomViewHolder(
    private val binding: ProfileCardBinding2,
    private val listener: RoomDetailCallback
  ) :
    RecyclerView.ViewHolder(binding.root) {

    init {
      // The row is looked up when the click happens, so a recycled holder reports the row it shows
      // now.
      binding.label.setOnClickListener { handleClick(this, this@RoomListAdapter) }
    }

    fun handleClick(holder: RoomViewHolder, adapter: RoomListAdapter) {
      // -1 is RecyclerView.NO_POSITION, seen while the holder is detached or waiting for layout;
      // clicks in that state are dropped.
      if (holder.absoluteAdapterPosition != -1) {
        // Sends the element's own index rather than its adapter position, so the sort in
        // updateRooms does not change what the listener receives.
        listener.onItemSelected(adapter.roomList[holder.absoluteAdapterPosition].index)
      }
    }

    @SuppressLint("SetTextI18n")
    fun bindRoom(
        position: Int,
      rates: SelectedRoomAndRates,
      guestCount: Int,
      taxRate: Float
    ) {
      val roomSize = roomList.size
      //// last item
      if (position == roomSize - 1) {
        binding.divider.visibility = View.GONE
      } else binding.divider.visibility = View.VISIBLE

      ViewUtils.setCurrencyLabels(currency, listOf(binding.value))

      binding.badge.text = rates.roomInfoItem.roomName

      if (guestCount == 2) binding.caption.visibility = View.GONE
      else binding.caption.visibility = View.VISIBLE
      // Cleared on every bind so a recycled row never keeps the previous room's caption.
      binding.caption.text = ""

      val rate = rates.rate
      // Without a rack rate the row shows the bar rate rounded up, and the caption stays empty.
      if (rate.rackRate == null) {
        binding.detail.text = PriceFormatter.formatAmountCeil(ceil(rate.barRate!!).toString())
      } else {
          val bar = rate.barRate ?: -1F
          val rack = rate.rackRate ?: -1F
          // When rack exceeds bar, bar is split into a pre-tax part and the remainder. With bar
          // 1265 and taxRate 1.265, the row shows 1000, and the caption is "+ currency 265 label";
          // when guestCount is 2 the row shows 1265.
          if (rack > bar) {
              val firstPrice = rate.barRate!! / taxRate
              binding.detail.text = PriceFormatter.formatAmountCeil(ceil(firstPrice).toString())
              if (guestCount != 2) {
                  // Subtracts the rounded pre-tax part so the two shown amounts add up to bar: bar
                  // 1000 with taxRate 1.2 gives 833.33, shown as 834, plus 166.
                  val diff = bar - (ceil(firstPrice).toFloat())
                  val secondPrice = diff.toDouble()
                  binding.caption.text =
                      "+ $currency ${
                          PriceFormatter.formatAmountCeil(ceil(secondPrice).toFloat().toString())
                      } ${RateCalculator.getTaxLabel(rate)}"
              } else {
                  // Replaces the pre-tax amount set above, so two guests see the whole bar rate as
                  // one figure.
                  binding.detail.text = PriceFormatter.formatAmountCeil(ceil(rate.barRate!!).toString())
              }
          } else {
              // When rack does not exceed bar there is no caption; with bar 600 and taxRate 1.2,
              // guest counts other than 2 see 500.
              val perRoomAmount = rate.barRate!!
              if (guestCount == 2) {
                  binding.detail.text = PriceFormatter.formatAmountCeil(ceil(perRoomAmount).toString())
              } else  {
                  binding.detail.text = PriceFormatter.formatWholeAmount(ceil(rate.barRate!! / taxRate).toFloat())
              }
          }
      }
        binding.subtitle.text = "${rates.rate.adult} Adults, ${rates.rate.child} Child"

        Glide.with(binding.profileImage).load(if (rates.images.isNullOrEmpty()) "" else rates.images?.get(0)?.imageUrl)
            .centerCrop().placeholder(R.drawable.empty_img).into(binding.profileImage)
    }
  }

  /**
   * Null until the first updateRooms call; onBindViewHolder substitutes 1.265f until then.
   */
  private var taxRate : Float? = null
  private var guestCount: Int = 0
  private var currency: String = PrefManager.currency
  val roomList = ArrayList<SelectedRoomAndRates>()

  @SuppressLint("NotifyDataSetChanged")
  fun updateRooms(
      rooms: ArrayList<SelectedRoomAndRates>,
      guestCount: Int,
      currency: String,
    taxRate: Float
  ) {
    this.guestCount = guestCount
    this.currency = currency
    this.taxRate = taxRate
    this.roomList.clear()
    this.roomList.addAll(rooms)
      if (roomList.size > 1) {
          roomList.sortWith(SelectedRoomRatesComparator())
      }
    // Redraws all rows after the list and settings change; onClear follows only when the incoming
    // list is empty.
    notifyDataSetChanged()
    if (rooms.size == 0) {
      roomListener.onClear()
    }
  }

  override fun getItemCount(): Int {
    return roomList.size
  }

  override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
    val selectedRoom = roomList[position]
      holder.bindRoom(position,selectedRoom, guestCount, taxRate?:1.265f)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
    val itemBinding = ProfileCardBinding2.inflate(
      LayoutInflater.from(parent.context),
      parent
    )
    return RoomViewHolder(itemBinding, roomListener)
  }

}
