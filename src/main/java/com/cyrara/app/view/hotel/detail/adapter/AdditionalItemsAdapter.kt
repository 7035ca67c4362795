/*
 * Shows a list of hotel add-on options as checkbox rows and keeps each item's isSelected flag in
 * step with its checkbox. setItems replaces the whole list and redraws it. Each holder installs a
 * type-0 CompoundButtonListener, which writes the new checked state into additionalItems at the
 * holder's adapter position and then calls listener.onConfirm; that listener is why
 * additionalItems is public. bind reads isSelected back to set the checkbox, the title and the row
 * background.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSummaryBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.local.HotelAdditionalListItem

class AdditionalItemsAdapter(val listener: ActionCallback) :
    RecyclerView.Adapter<AdditionalItemsAdapter.AdditionalItemViewHolder>() {

    val additionalItems = ArrayList<HotelAdditionalListItem>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list object
     * are not seen; notifyDataSetChanged then rebinds every row.
     */
    fun setItems(items: ArrayList<HotelAdditionalListItem>) {
        this.additionalItems.clear()
        this.additionalItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdditionalItemViewHolder {
        // inflate the item row and look up each required child view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_additional_items, parent, false)
        // missingId always holds the ID of the view currently being looked up, so the exception at
        // the end names the first child view that is absent.
        var missingId = R.id.checkBox
        val checkBox = ViewBindings.findChildViewById(view, R.id.checkBox) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.container_028b
            val container = ViewBindings.findChildViewById(view, R.id.container_028b) as ConstraintLayout?
            if (container != null) {
                missingId = R.id.extraChargeText
                val extraChargeText = ViewBindings.findChildViewById(view, R.id.extraChargeText) as AppCompatTextView?
                if (extraChargeText != null) {
                    return AdditionalItemViewHolder(
                        ItemSummaryBinding(view as ConstraintLayout, checkBox, container, extraChargeText, 0)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = additionalItems.size

    override fun onBindViewHolder(holder: AdditionalItemViewHolder, position: Int) {
        holder.bind(additionalItems[position])
    }

    inner class AdditionalItemViewHolder(private val binding: ItemSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is installed once per holder, not on each bind. It finds the row through
         * bindingAdapterPosition when the check changes and skips a negative position, so a
         * recycled holder writes to whichever item it currently shows.
         */
        init {
            (binding.iconView as CheckBox).setOnCheckedChangeListener(
                CompoundButtonListener(
                    0,
                    this,
                    this@AdditionalItemsAdapter
                )
            )
        }

        fun bind(item: HotelAdditionalListItem) {
            (binding.iconView as CheckBox).text = item.data
            // Because the listener from init is already attached, setting isChecked below fires it
            // whenever the state changes, so listener.onConfirm can also run during binding.
            if (item.isSelected) {
                (binding.iconView as CheckBox).isChecked = true
                // True when data is null or contains the higher-floor text, and such rows hide the
                // title; for example, null data gives null != false, which is true. Otherwise an
                // airport-transfer item gets the optional-service title and any other item gets
                // the bed-choice title.
                if (item.data?.contains("Room On a Higher Floor") != false) {
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.titleText.text = itemView.resources.getString(
                        if (item.data?.contains("Airport Transfer") == true) R.string.title_optional_service else R.string.title_choose_bed
                    )
                    binding.titleText.visibility = View.VISIBLE
                }
                binding.dividerView.setBackgroundResource(R.drawable.background_blue)
            } else {
                binding.titleText.visibility = View.GONE
                (binding.iconView as CheckBox).isChecked = false
                binding.dividerView.setBackgroundResource(R.drawable.dropdown_background)
            }
        }
    }
}
