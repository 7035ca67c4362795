/*
 * Lists popular hotel filters as checkboxes, each with a count beside it, and keeps the checked
 * ones in selectedPopularFilters. updateFilters replaces both the filter list and the selection
 * and redraws. Checking or unchecking a box then updates the selection and calls
 * PopularFilterToggleListener with the item and its new state. Selection is matched with equals,
 * through contains and remove, rather than by id.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BinaryLabelValueBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.HotelPopularFilterItem
import com.cyrara.app.utils.addIfAbsent

class PopularFilterAdapter(
    private val listener: PopularFilterToggleListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val popularFilters = ArrayList<HotelPopularFilterItem>()
    val selectedPopularFilters = ArrayList<HotelPopularFilterItem>()


    /**
     * Returns the live selection list rather than a copy, so later checkbox changes keep altering
     * it.
     */
    fun getSelectedPopularFilterList(): ArrayList<HotelPopularFilterItem> {
        return selectedPopularFilters
    }

    fun updateFilters(
        popularFilterList: List<HotelPopularFilterItem>,
        selectedPopularFilterList: List<HotelPopularFilterItem>
    ) {
        popularFilters.clear()
        selectedPopularFilters.clear()
        popularFilters.addAll(popularFilterList)
        selectedPopularFilters.addAll(selectedPopularFilterList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PopularFilterViewHolder).bind(popularFilters[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the row and bind its views, failing if a required child view is missing
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_popular_filter, parent, false)
        // missingId tracks the next view being looked up, so the exception names the first one
        // that is absent: with the checkbox present but countView absent, the message names
        // countView.
        var missingId = R.id.checkBox_0272
        val checkBox = ViewBindings.findChildViewById(view, R.id.checkBox_0272) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.countView
            val countView = ViewBindings.findChildViewById(view, R.id.countView) as AppCompatTextView?
            if (countView != null) {
                val layout = view as ConstraintLayout
                val binding = BinaryLabelValueBinding(layout, checkBox, countView, 2)
                return PopularFilterViewHolder(binding, listener)
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun getItemCount(): Int = popularFilters.size


    inner class PopularFilterViewHolder(
        private val binding: BinaryLabelValueBinding,
        private val listener: PopularFilterToggleListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            (binding.labelView as CheckBox).setOnCheckedChangeListener { _, isChecked ->
                val item = popularFilters.getOrNull(bindingAdapterPosition)
                if (isChecked) {
                    if (item != null) {
                        // Both branches change the selection before notifying the listener:
                        // checking passes the item and the selection to addIfAbsent, and
                        // unchecking removes the item.
                        addIfAbsent(item, selectedPopularFilters)
                        listener.onPopularFilterToggled(item, isChecked)
                    }
                } else {
                    if (item != null) {
                        selectedPopularFilters.remove(item)
                        listener.onPopularFilterToggled(item, isChecked)
                    }
                }
            }
        }

        /**
         * A null count is shown as 0, so an item with no count reads 0 beside its name.
         */
        fun bind(item: HotelPopularFilterItem) {
            (binding.labelView as CheckBox).text = item.getDisplayName()
            (binding.labelView as CheckBox).isChecked = selectedPopularFilters.contains(item)
            (binding.valueView as AppCompatTextView).text = (item.count ?: 0).toString()
        }

    }

}
