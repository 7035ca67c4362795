/*
 * Lists bus coaches and reports a tapped coach to a CoachClickListener. setCoaches replaces the
 * backing list and announces growth as an insertion, so the rows already shown stay in place. Each
 * CoachHolder registers a CoachItemClickListener once, when it is created. A tap on the holder
 * reads the coach at its position through onCoachItemClick. bind fills every field of a row from
 * one Coach and falls back to defaults where a value is null.
 */
package com.cyrara.app.view.bus.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTextBinding
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.bus.Coach
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import app.pricing.RateCalculator

class CoachListAdapter(private val listener: CoachClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is public so the click path can read the coach at a holder's position. It must
     * stay in step with what was last announced to RecyclerView.
     */
    val coaches: ArrayList<Coach> = ArrayList<Coach>()

    /**
     * Replaces the coach list. A first load, or a reload that does not grow, redraws everything.
     */
    fun setCoaches(coaches: ArrayList<Coach>) {
        // A non-empty list that grows is announced as items inserted after the old ones.
        val positionStart = if (this.coaches.isNotEmpty() && this.coaches.size < coaches.size)
            this.coaches.size else 0

        this.coaches.clear()
        this.coaches.addAll(coaches)
        if (positionStart == 0) {
            notifyDataSetChanged()
        } else {
            // Example: 10 coaches are shown and 15 arrive. positionStart is 10 and the range
            // inserted is 15 - 10 = 5. Only the new tail is announced, so the first 10 rows keep
            // their bound views. If the list shrinks or stays at 10, positionStart is 0 and
            // everything is redrawn.
            notifyItemRangeInserted(positionStart, this.coaches.size - positionStart)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoachHolder).bind(coaches[holder.absoluteAdapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CoachHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return coaches.size
    }

    inner class CoachHolder(private val binding: ConstraintTextBinding, private val listener: CoachClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(CoachItemClickListener(this, this@CoachListAdapter))
        }

        fun onCoachItemClick(holder: CoachHolder, adapter: CoachListAdapter) {
            // -1 is RecyclerView's NO_POSITION, which a holder has while it is being removed or is
            // not yet laid out. The tap is then ignored rather than used to index the list.
            if (holder.absoluteAdapterPosition == -1) return
            holder.listener.onCoachClick(adapter.coaches[holder.absoluteAdapterPosition])
        }

        fun bind(coach: Coach) {
            ViewUtils.applyCurrency(
                coach.currency ?: PrefManager.currency,
                listOf(binding.descriptionText)
            )
            binding.titleText.text = coach.company?.name?.toString() ?: ""
            // priceText is cleared first, so a recycled row does not keep an old label or icon
            // when coachType is null.
            binding.priceText.text = ""
            binding.priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            coach.coachType?.run {
                // Any coachType other than "non" (ignoring case) is shown as AC.
                if (this.equals("non", true)) {
                    binding.priceText.text = binding.root.context.getString(R.string.non_ac)
                    binding.priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_non_ac, 0, 0, 0
                    )
                } else {
                    binding.priceText.text = binding.root.context.getString(R.string.ac)
                    binding.priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_ac, 0, 0, 0
                    )
                }
            }
            binding.dateText.text = coach.departureTime ?: "N/A"
            binding.ratingText.text = coach.startCounter ?: ""
            binding.subtitleText.text = coach.arrivalTime ?: "N/A"
            binding.statusText.text = coach.endCounter ?: ""
            // The duration is computed only when both times exist. Otherwise the footer is left
            // blank.
            val tripDuration = if (coach.departureTime == null || coach.arrivalTime == null) "" else
                RateCalculator.getDuration(coach.departureTime!!, coach.arrivalTime!!)
            binding.footerText.text = tripDuration
            binding.authorText.text = coach.coachNo
            binding.countText.text = coach.baseFare?.run { PriceFormatter.formatAmountCeil(this) }
            binding.detailText.text = "${coach.availableSeats} Seats Left"
        }
    }
}
