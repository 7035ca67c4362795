/*
 * Shows COVID add-ons as selectable rows, each with name, type, address, an image and a price
 * scaled by traveler count. The adapter keeps its own copy of the list and a traveler count. Both
 * setters replace the list and redraw every row, and setAddOnsWithSelection also changes the count
 * that every bind uses. Each bind sets every view the row touches in both the selected and
 * unselected states, because holders are reused. A tap passes the add-on and its current position
 * to the listener, and the adapter does not change selection itself.
 */
package com.cyrara.app.view.flight.adapters

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemDetailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.addon.CovidAddOn
import com.cyrara.app.utils.PriceFormatter
import drawables.DrawableLoader

class CovidAddOnAdapter(
    val listener: CovidAddOnListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setters clear and refill this list, so later changes to the caller's list do not appear
     * here.
     */
    private val addOns: MutableList<CovidAddOn> = mutableListOf()

    /**
     * Replaces the rows but keeps the current traveler count.
     */
    fun setAddOns(addOns: ArrayList<CovidAddOn>) {
        this.addOns.clear()
        this.addOns.addAll(addOns)
        notifyDataSetChanged()
    }

    /**
     * Stays 1 until setAddOnsWithSelection is called. Until then every priced row shows one
     * traveler's price, as the caption "for 1 traveler" says.
     */
    private var selectedPosition = 1

    /**
     * position is used as the traveler count; all rows are rebound so every price and caption uses
     * the new count.
     */
    fun setAddOnsWithSelection(position: Int, addOns: ArrayList<CovidAddOn>) {
        selectedPosition = position
        this.addOns.clear()
        this.addOns.addAll(addOns)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CovidAddOnViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CovidAddOnViewHolder
        val addOn = this.addOns[position]
        viewHolder.bind(addOn)
    }

    override fun getItemCount(): Int = this.addOns.size

    inner class CovidAddOnViewHolder(
        val binding: ListItemDetailBinding,
        listener: CovidAddOnListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(addOn: CovidAddOn) {
            binding.valueText.text = addOn.name
            binding.labelText.text = addOn.type
            binding.titleText.text = addOn.addressInfo

            // With a price, the row shows price times traveler count: a price of 1200 with 3
            // travelers binds 3600, passed as the string "3600" to formatCurrency. Without a
            // price, a fixed amount after the currency is shown.
            addOn.price?.let {
                val total = selectedPosition * it.toInt()
                binding.subtitleText.setText(PriceFormatter.formatCurrency(total.toString()))
            } ?: run {
                binding.subtitleText.text = PrefManager.currency + " 2,500"
            }

            // Any count above 1 gets the plural caption; 1 or less gets the single-traveler
            // wording.
            binding.actionText.text = if (selectedPosition > 1) {
                "for $selectedPosition travelers"
            } else {
                "for 1 traveler"
            }

            // Both branches set the backgrounds, the avatar and the visibility of icon, title and
            // caption, so a recycled holder never keeps the other state's look.
            if (addOn.isSelected) {
                binding.container.background = DrawableLoader.loadDrawable(binding.root.context, R.drawable.list_item_container_selected)
                binding.section.background = DrawableLoader.loadDrawable(binding.root.context, R.drawable.list_item_selected)
                binding.avatar.setImageResource(R.drawable.ic_check_white)
                binding.icon.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.captionText.visibility = View.VISIBLE
            } else {
                binding.container.background = null
                binding.section.background = DrawableLoader.loadDrawable(binding.root.context, R.drawable.list_item_selector)
                binding.avatar.setImageResource(R.drawable.ic_cancel)
                binding.icon.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.captionText.visibility = View.GONE
            }

            // Image loading is skipped when there is no context or the activity is going away
            val activity = binding.root.context
            // A context that is not an Activity counts as alive; only a destroyed or finishing
            // Activity skips the load.
            val isActivityAlive = activity != null && (activity !is Activity || (!activity.isDestroyed && !activity.isFinishing))
            if (isActivityAlive) {
                // The image is looked up by name at runtime; an imgName with no matching drawable
                // gives 0.
                val drawableId = binding.root.resources.getIdentifier(addOn.imgName, "drawable", binding.root.context.packageName)
                Glide.with(binding.root.context)
                    .load(drawableId)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            binding.icon.background = resource
                        }
                    })
            }

            binding.root.setOnClickListener {
                // The position is read at click time; a holder awaiting layout reports
                // NO_POSITION and its click is dropped.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    listener.onCovidAddOnSelected(addOn, absoluteAdapterPosition)
                }
            }
        }
    }
}
