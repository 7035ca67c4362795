/*
 * Draws a bus seat map and lets the user pick seats. updateSeats copies the full seat list and the
 * current selection, then redraws. bind styles each seat as hidden, selected, free or taken, based
 * on its status and on whether it is in the selection. A tap reaches onSeatClicked through a
 * ClickRouter of kind 0. onSeatClicked updates the selection, redraws that seat and passes the
 * whole selection to the SeatSelectionListener.
 */
package com.cyrara.app.view.bus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.StatusBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.utils.ViewUtils

class SeatListAdapter(private val listener: SeatSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val localSeatList: ArrayList<Seat> = ArrayList<Seat>()

    /**
     * This selection is shared by every holder and read by bind. getSeats hands out this same
     * list.
     */
    val selectedSeatsList: ArrayList<Seat> = ArrayList<Seat>()

    fun updateSeats(seatList: ArrayList<Seat>, selected: ArrayList<Seat>) {
        localSeatList.clear()
        selectedSeatsList.clear()
        localSeatList.addAll(seatList)
        selectedSeatsList.addAll(selected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SeatHolder).bind(localSeatList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated by hand and wrapped in StatusBinding. If the layout lacks the
        // content_view child, creation fails here with a NullPointerException that names the
        // missing id, rather than later in bind.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seat, parent, false)
        val seatText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.content_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.content_view)
            )
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val binding = StatusBinding(view as ConstraintLayout, seatText, 1)
        return SeatHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return localSeatList.size
    }

    fun getSeats(): ArrayList<Seat> {
        return selectedSeatsList
    }

    inner class SeatHolder(private val binding: StatusBinding, private val seatSelectionListener: SeatSelectionListener) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each background is loaded once per holder, on first use, and reused on every later bind
         * of that holder.
         */
        private val availableBg by lazy { binding.root.context.getDrawable(R.drawable.sq_corner_72red_stroke) }
        private val notAvailableBg by lazy { binding.root.context.getDrawable(R.drawable.sq_corner_72red_stroke_bg) }
        private val selectedBg by lazy { binding.root.context.getDrawable(R.drawable.sq_corner_72red_bg) }

        init {
            binding.root.setOnClickListener(ClickRouter(0, this, this@SeatListAdapter))
        }

        fun onSeatClicked(holder: SeatHolder, adapter: SeatListAdapter) {
            // Taps are ignored while the row has no adapter position.
            if (holder.absoluteAdapterPosition == -1) return
            val seat = adapter.localSeatList[holder.absoluteAdapterPosition]
            // At most four seats can be selected at once.
            if (seat.status == "Available" && adapter.selectedSeatsList.size < 4) {
                ViewUtils.addSeat(seat, adapter.selectedSeatsList)
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
            } else if (seat.status == "Available" && adapter.selectedSeatsList.size >= 4) {
                if (adapter.selectedSeatsList.contains(seat)) {
                    adapter.selectedSeatsList.remove(seat)
                    adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                } else {
                    holder.seatSelectionListener.onSelectionReset()
                }
            } else {
                // Seats that are not Available change nothing and report nothing to the listener.
                return
            }
            // This line runs after every add, remove or reset, and each time it passes the live
            // selection list.
            holder.seatSelectionListener.onSeatsSelected(adapter.selectedSeatsList)
        }

        fun bind(seat: Seat) {
            binding.root.visibility = View.VISIBLE
            // A null status hides the cell. Visibility is reset to VISIBLE first because a
            // recycled cell may have been hidden.
            when (seat.status) {
                null -> {
                    binding.root.visibility = View.GONE
                }
                "Available" -> {
                    // Selected seats get the filled background with white text. Free seats get the
                    // outlined background with red text.
                    if (selectedSeatsList.contains(seat)) {
                        binding.root.background = selectedBg
                        (binding.contentView as TextView).setText(seat.seatNo)
                        (binding.contentView as TextView).setTextColor(
                            binding.root.context.resources.getColor(
                                R.color.white_main
                            )
                        )
                    } else {
                        binding.root.background = availableBg
                        (binding.contentView as TextView).setText(seat.seatNo)
                        (binding.contentView as TextView).setTextColor(
                            binding.root.context.resources.getColor(
                                R.color.red_main
                            )
                        )
                    }
                }
                else -> {
                    // Every other status, not just one value, is drawn as taken, with the
                    // stroke-and-fill background.
                    binding.root.background = notAvailableBg
                    (binding.contentView as TextView).setText(seat.seatNo)
                    (binding.contentView as TextView).setTextColor(
                        binding.root.context.resources.getColor(
                            R.color.red_main
                        )
                    )
                }
            }
        }
    }
}
