/*
 * Lists the guests of one room, each row showing the guest's 1-based number and full name.
 * setGuests copies the given list into the adapter's own list and redraws every row, so later
 * changes to the caller's list are not shown until it is called again.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionRowBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.local.Guest

class GuestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and only changed through setGuests.
     */
    private val guests: ArrayList<Guest> = ArrayList()

    fun setGuests(guests: ArrayList<Guest>) {
        this.guests.clear()
        this.guests.addAll(guests)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return GuestViewHolder(
            ActionRowBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_action,
                    parent,
                    false),
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuestViewHolder).bind(guests[position], position)
    }

    override fun getItemCount(): Int {
        return guests.size
    }

    class GuestViewHolder(private val binding: ActionRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(guest: Guest, position: Int) {
            // position is 0-based, so the first row reads "Guest 1" and the third "Guest 3".
            binding.actionText.text = "Guest ${position + 1}"
            (binding.actionDivider as TextView).text = guest.firstName + " " + guest.lastName
        }
    }
}
