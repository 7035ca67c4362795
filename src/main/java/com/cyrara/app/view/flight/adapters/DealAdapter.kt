/*
 * Adapter for a RecyclerView of deal rows inflated from deal_item. The number of rows follows the
 * list given to setSelectedIds, and binding sets no content on the rows.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R

class DealAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedIds: ArrayList<Int>? = null
    /**
     * Keeps a copy of the given list, so later changes by the caller don't change the row count.
     * Null gives zero rows, and the whole list redraws after each call.
     */
    fun setSelectedIds(list: java.util.ArrayList<Int>?) {
        selectedIds?.clear()
        selectedIds = list?.let { ArrayList(it) }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.deal_item, parent, false)
        return DealItemViewHolder(inflater)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as DealItemViewHolder


    }


    class DealItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = selectedIds?.size ?: 0
}
