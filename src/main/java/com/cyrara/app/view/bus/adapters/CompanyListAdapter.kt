/*
 * Shows bus companies as checkable rows. updateCompanies copies both the company list and the ids
 * already chosen, then redraws. bind ticks a row when its company id is in that set. Row taps and
 * checkbox taps each get a tagged listener, set once per holder. onLayoutClick turns a row tap
 * into a checkbox click, and onCheckboxClick reports the row's position to the PositionListener.
 */
package com.cyrara.app.view.bus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckItemBinding
import com.cyrara.app.data.models.responses.bus.Company
import com.cyrara.app.utils.TaggedClickListener
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.auth.fragment.SwitchClickListener

class CompanyListAdapter(private val listener: PositionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val companies = ArrayList<Company>()

    /**
     * These are the ids of the chosen companies, matched against Company.id in bind. Nothing in
     * this class adds to it after updateCompanies, so the list passed there decides which rows
     * show ticked.
     */
    private val selectedCompanies = ArrayList<String>()

    fun updateCompanies(list: ArrayList<Company>, selectedCompanies: ArrayList<String>) {
        companies.clear()
        companies.addAll(list)
        this.selectedCompanies.clear()
        this.selectedCompanies.addAll(selectedCompanies)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CompanyHolder).bind(companies[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CompanyHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return companies.size
    }

    fun getSelectedCompanies(): ArrayList<String> {
        // Returns the live list, not a copy, so changes made by the caller show on the next bind.
        return selectedCompanies
    }

    fun getCompanies(): ArrayList<Company> {
        return companies
    }

    inner class CompanyHolder(private val binding: CheckItemBinding, private val listener: PositionListener) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.itemLayout.setOnClickListener(SwitchClickListener(this, 1))
            binding.checkBox.setOnClickListener(TaggedClickListener(this, 2))
        }

        fun onLayoutClick(holder: CompanyHolder) {
            holder.binding.checkBox.performClick()
        }

        fun onCheckboxClick(holder: CompanyHolder) {
            // Position -1 means the row is no longer bound to this adapter, so the tap is dropped.
            if (holder.bindingAdapterPosition == -1) return
            holder.listener.onPositionSelected(holder.bindingAdapterPosition)
        }

        fun bind(company: Company) {
            binding.checkBox.text = company.name
            binding.checkBox.isChecked = selectedCompanies.contains(company.id)
            // The separator is hidden only under the last row; with 5 companies, that is position
            // 4. Other rows set it visible again because their views may be recycled from the last
            // row.
            if (bindingAdapterPosition == companies.size - 1) {
                ViewUtils.hideView(binding.separator)
            } else {
                binding.separator.visibility = View.VISIBLE
            }
        }
    }
}
