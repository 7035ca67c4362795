/*
 * Shows one summary card per flight passenger in a RecyclerView. setItems replaces the whole list
 * and redraws it, and onBindViewHolder hands each PaxItem to PaxViewHolder.bind. bind fills in the
 * name, traveler number and code label, then shows or hides four optional blocks: phone, date of
 * birth, passport number and passport expiry. The date-of-birth and passport-number blocks share
 * two row layouts, so the order of those two checks decides the final row visibility.
 */
package app.booking.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SummaryBinding2
import com.cyrara.app.data.models.responses.flight.PaxItem

class PaxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copy of the passengers. setItems copies into it, so later changes to the
     * caller's list are not seen until setItems runs again.
     */
    private val localResults: ArrayList<PaxItem> = arrayListOf()

    /**
     * Clears before adding, so each call replaces the list rather than appending to it. An empty
     * list leaves zero rows.
     */
    fun setItems(list: ArrayList<PaxItem>) {
        localResults.clear()
        localResults.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaxViewHolder(
            SummaryBinding2.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pax = localResults[position]
        (holder as PaxViewHolder).bind(pax)
    }

    override fun getItemCount(): Int = localResults.size

    inner class PaxViewHolder(
        private val binding: SummaryBinding2
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bind(pax: PaxItem) {
            binding.textFive.text = "${pax.firstName} ${pax.lastName}"
            // Numbers travelers from 1 by adapter position, so the first row reads Traveler 1
            // whatever the data holds.
            binding.textSix.text = "Traveler ${bindingAdapterPosition + 1}"
            binding.textSeven.text = pax.codeLabel
            // Each optional block sets visibility in both branches because holders are recycled.
            // Without that, a card bound without a phone, after one that had a phone, would keep
            // the old number visible.
            if (pax.phone != null) {
                binding.textOne.visibility = View.VISIBLE
                binding.textTwo.visibility = View.VISIBLE
                binding.textTwo.text = pax.phone
            } else {
                binding.textOne.visibility = View.GONE
                binding.textTwo.visibility = View.GONE
            }
            if (pax.dateOfBirth != null) {
                binding.rowFour.visibility = View.VISIBLE
                binding.rowThree.visibility = View.VISIBLE
                binding.textFour.visibility = View.VISIBLE
                binding.textThree.visibility = View.VISIBLE
                binding.textThree.text = pax.dateOfBirth
            } else {
                binding.rowFour.visibility = View.GONE
                binding.rowThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE
                binding.textThree.visibility = View.GONE
            }
            // The passport layouts are shared with the date-of-birth block and set again here. A
            // null passport number hides them only when there is no date of birth either.
            if (pax.passportNumber != null) {
                binding.rowFour.visibility = View.VISIBLE
                binding.rowThree.visibility = View.VISIBLE
                binding.textEleven.visibility = View.VISIBLE
                binding.textTen.visibility = View.VISIBLE
                binding.textTen.text = pax.passportNumber
            } else {
                if (pax.dateOfBirth == null) {
                    binding.rowFour.visibility = View.GONE
                    binding.rowThree.visibility = View.GONE
                }
                binding.textEleven.visibility = View.GONE
                binding.textTen.visibility = View.GONE
            }
            // The expiry block is the only one that uses rowOne and rowTwo, so unlike the passport
            // block it can hide them without checking other fields.
            if (pax.passportExpiryDate != null) {
                binding.rowTwo.visibility = View.VISIBLE
                binding.rowOne.visibility = View.VISIBLE
                binding.textNine.visibility = View.VISIBLE
                binding.textEight.visibility = View.VISIBLE
                binding.textEight.text = pax.passportExpiryDate
            } else {
                binding.rowTwo.visibility = View.GONE
                binding.rowOne.visibility = View.GONE
                binding.textNine.visibility = View.GONE
                binding.textEight.visibility = View.GONE
            }
        }

        override fun onClick(view: View) {
        }
    }
}
