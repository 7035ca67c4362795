/*
 * Shows a row of filter labels and marks the one matching the selected tag. setFilters sets both
 * the labels and the selected tag, then redraws all rows. A tap only reports the row's position to
 * the listener, so the highlight moves only when the caller calls setFilters again with the new
 * tag.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTagFilterBinding
import com.cyrara.app.R

class FilterAdapter(private val listener: OnSelectionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val titles = ArrayList<String>()
    /**
     * Null until setFilters runs for the first time.
     */
    private var selectedTag: String? = null

    fun setFilters(filterList: ArrayList<String>, isSelectedTag: String) {
        this.titles.clear()
        this.titles.addAll(filterList)
        this.selectedTag = isSelectedTag
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(titles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the item layout and bind its text view by hand
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        val textView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.labelText_0a28) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.labelText_0a28)
            )
        val binding = ItemTagFilterBinding(2, view as LinearLayoutCompat, textView)
        return FilterViewHolder(binding, listener)
    }

    override fun getItemCount() = titles.size

    /**
     * Declared inner so that bind can read the adapter's selectedTag through getSelectedTag.
     */
    inner class FilterViewHolder(
        private val binding: ItemTagFilterBinding,
        private val listener: OnSelectionListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                // The holder itself is the click listener, so onClick sorts taps by view id.
                itemText.setOnClickListener(this@FilterViewHolder)
            }
        }

        fun bind(title: String) {
            with(binding) {
                // The comparison ignores case, so a tag of "all" selects the title "All"; a null
                // tag selects nothing.
                itemText.isSelected = getSelectedTag().equals(title, true)
                itemText.text = title
            }
        }

        /**
         * Only taps on the label view are handled, and a position of NO_POSITION is ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                binding.itemText.id -> {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        listener.onSelected(bindingAdapterPosition)
                    }
                }
            }
        }
    }

    fun getSelectedTag(): String? {
        return selectedTag
    }
}
