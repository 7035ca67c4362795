/*
 * Lists insurance add-ons, with each row showing a per-trip or per-person label, the currency and
 * the total price as a whole amount. Rows are inflated by hand and wrapped in ItemRowBinding only
 * after each required child view is found. ListAdapter uses InsuranceDiffCallback to work out
 * which rows change when a new list is submitted.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.PriceFormatter

class InsuranceListAdapter : ListAdapter<AddOnInsuranceResult, RecyclerView.ViewHolder>(InsuranceDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_insurance_list, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.dividerView_0a82
        val dividerView = view.findViewById<TextView>(R.id.dividerView_0a82)
        // The lookups are nested so that missingId names the first absent view; each successful
        // lookup moves it on to the next ID before that ID is searched.
        if (dividerView != null) {
            missingId = R.id.labelView_0a83
            val labelView = view.findViewById<TextView>(R.id.labelView_0a83)
            if (labelView != null) {
                missingId = R.id.valueView_0a84
                val valueView = view.findViewById<TextView>(R.id.valueView_0a84)
                if (valueView != null) {
                    return InsuranceViewHolder(
                        ItemRowBinding(view as ConstraintLayout, dividerView, labelView, valueView)
                    )
                }
            }
        }
        // This is reached only when a child view is missing, and the message gives that view's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InsuranceViewHolder).bind(getItem(position))
    }

    inner class InsuranceViewHolder(private val binding: ItemRowBinding) :
        RecyclerView.ViewHolder(binding.constraintRootView) {

        /**
         * The unit label goes into labelView, the currency into valueView and the total price into
         * dividerView.
         */
        fun bind(result: AddOnInsuranceResult) = with(binding.constraintRootView.context) {
            // HEALTH_INSURANCE, matched in any letter case, is labelled per trip, and any other
            // type is labelled per person.
            binding.labelView.text = getString(
                if (result.insuranceType.equals(
                        "HEALTH_INSURANCE",
                        ignoreCase = true
                    )
                ) R.string.per_trip else R.string.per_person
            )
            (binding.valueView as TextView).text = PrefManager.currency
            (binding.dividerView as TextView).text = PriceFormatter.formatWholeAmount(
                ((result.price?.toFloat()
                    ?: 0f) * (result.totalPaxCount ?: 0))
            )
        }

    }

    class InsuranceDiffCallback : DiffUtil.ItemCallback<AddOnInsuranceResult>() {
        override fun areItemsTheSame(
            oldItem: AddOnInsuranceResult,
            newItem: AddOnInsuranceResult
        ): Boolean {
            // Rows are matched by id, so an item whose other fields change is rebound in place
            // rather than removed and re-added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AddOnInsuranceResult,
            newItem: AddOnInsuranceResult
        ): Boolean {
            // Full equality decides whether a matched row needs rebinding.
            return oldItem == newItem
        }

    }

}
