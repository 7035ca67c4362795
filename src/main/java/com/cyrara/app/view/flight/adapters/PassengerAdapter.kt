/*
 * Shows each booked passenger as a card titled with their 1-based number and labelled rows for
 * date of birth, first and last name, passport number and passport expiry. setPassengers replaces
 * the list and sets one hidePassport flag that applies to every row, then redraws.
 * onBindViewHolder passes both to PassengerViewHolder.bind. Labels are set once per holder in
 * init; values and row visibility are set on each bind.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExpenseRowBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking

class PassengerAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val passengers: ArrayList<PaxItemFlightBooking> = ArrayList()
    /**
     * Shared by all rows, and changed only through setPassengers together with the list.
     */
    private var hidePassport: Boolean = false

    fun setPassengers(passengers: ArrayList<PaxItemFlightBooking>, hidePassport: Boolean) {
        this.passengers.clear()
        this.passengers.addAll(passengers)
        this.hidePassport = hidePassport
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ExpenseRowBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PassengerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val passenger = passengers[position]
        (holder as PassengerViewHolder).bind(passenger, hidePassport)
    }

    override fun getItemCount() = passengers.size

    class PassengerViewHolder(private val binding: ExpenseRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Labels never change between passengers, so they are set once when the holder is created:
         * firstItem is date of birth, secondItem first name, thirdItem last name, fourthItem
         * passport expiry and fifthItem passport number.
         */
        init {
            (binding.secondItem.labelView as TextView).text = itemView.resources.getString(R.string.first_name)
            (binding.thirdItem.labelView as TextView).text = itemView.resources.getString(R.string.last_name)
            (binding.firstItem.labelView as TextView).text = itemView.resources.getString(R.string.date_of_birth)
            (binding.fifthItem.labelView as TextView).text = itemView.resources.getString(R.string.passport_no_nid)
            (binding.fourthItem.labelView as TextView).text =
                itemView.resources.getString(R.string.passport_expire_date)
        }

        fun bind(passenger: PaxItemFlightBooking, hidePassport: Boolean) {
            // bindingAdapterPosition is 0-based, so the first row has "1" filled into passenger_x.
            binding.titleText.text =
                itemView.resources.getString(R.string.passenger_x, (bindingAdapterPosition + 1).toString())
            (binding.secondItem.valueView as TextView).text = passenger.firstName
            (binding.thirdItem.valueView as TextView).text = passenger.lastName
            // Each optional row is set to VISIBLE or GONE on every bind because holders are
            // reused; without both branches, a row hidden for one passenger would stay hidden for
            // the next.
            if (!passenger.dateOfBirth.isNullOrEmpty()) {
                (binding.firstItem.valueView as TextView).text = passenger.dateOfBirth
                binding.firstItem.root.visibility = View.VISIBLE
            } else {
                binding.firstItem.root.visibility = View.GONE
            }
            // When true, both passport rows are hidden whatever the passenger holds, and their
            // previous text is left in place but not shown.
            if (hidePassport) {
                binding.fourthItem.root.visibility = View.GONE
                binding.fifthItem.root.visibility = View.GONE
            } else {
                if (!passenger.passportNumber.isNullOrEmpty()) {
                    (binding.fifthItem.valueView as TextView).text = passenger.passportNumber
                    binding.fifthItem.root.visibility = View.VISIBLE
                } else {
                    binding.fifthItem.root.visibility = View.GONE
                }
                if (!passenger.passportExpiryDate.isNullOrEmpty()) {
                    (binding.fourthItem.valueView as TextView).text = passenger.passportExpiryDate
                    binding.fourthItem.root.visibility = View.VISIBLE
                } else {
                    binding.fourthItem.root.visibility = View.GONE
                }
            }
        }
    }
}
