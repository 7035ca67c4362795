package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R

/**
 * Row count follows the list given to setItems.
 */
class IntegerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<Int>? = null

    /**
     * The previously set list is emptied in place before it is replaced by a different list, so a
     * caller still holding it sees it empty.
     */
    fun setItems(items: ArrayList<Int>?) {
        if (this.items !== items) this.items?.clear()
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_integer_list, parent, false)
        return IntegerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        // Null items mean no rows.
        return items?.size ?: 0
    }

    class IntegerViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
