/*
 * Shows facility groups as rows, each pairing a group name with a nested list of that group's
 * facility strings. setFacilities replaces the adapter's own copy and refreshes every row, and
 * each bind fills in the name and builds the inner list.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelPairBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.local.LocalFacility

class FacilityListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val localFacilityList = mutableListOf<LocalFacility>()

    class FacilityViewHolder(private val binding: PanelPairBinding) : RecyclerView.ViewHolder(binding.root){

        // The panel_pair layout must have a TextView as endPanel and a RecyclerView as startPanel,
        // or the casts throw. A new StringListAdapter is made on every bind, so a recycled row
        // never keeps the previous group's facilities.
        fun bind(item : LocalFacility){
            (binding.endPanel as TextView).text = item.groupName

            val adapter = StringListAdapter()

            (binding.startPanel as RecyclerView).adapter = adapter
            (binding.startPanel as RecyclerView).isNestedScrollingEnabled = true
            adapter.setItems(item.facilities)
        }

    }

    /**
     * The references are copied into the private list, so later changes to the caller's list do
     * not reach the adapter until this is called again.
     */
    fun setFacilities(facilityList : List<LocalFacility>){
        this.localFacilityList.clear()
        this.localFacilityList.addAll(facilityList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = PanelPairBinding.bind(LayoutInflater.from(parent.context).inflate(
            R.layout.panel_pair, parent,false))
        return FacilityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FacilityViewHolder).bind(localFacilityList[position])
    }

    override fun getItemCount(): Int {
        return localFacilityList.size
    }
}
