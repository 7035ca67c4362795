/*
 * Shows parallel title and subtitle string lists as two-label rows, pairing entries by index.
 * setItems copies both inputs into the adapter's own lists and triggers a full rebind, and the row
 * count comes from titles alone.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoLabelsBinding

class TextPairAdapter : RecyclerView.Adapter<TextPairAdapter.TextPairViewHolder>() {
    private var titles: ArrayList<String>? = ArrayList()
    private var subtitles: ArrayList<String>? = ArrayList()

    /**
     * subtitles must hold at least as many entries as titles: with 3 titles and 2 subtitles,
     * binding position 2 throws IndexOutOfBoundsException.
     */
    fun setItems(titles: ArrayList<String>, subtitles: ArrayList<String>) {
        // Elements are copied, so later edits to the caller's lists don't reach the adapter.
        this.titles?.clear()
        this.subtitles?.clear()
        this.subtitles?.addAll(subtitles)
        this.titles?.addAll(titles)
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextPairViewHolder =
        TextPairViewHolder(TwoLabelsBinding.inflate(LayoutInflater.from(parent.context), parent))
    
    override fun getItemCount(): Int = titles?.size ?: 0
    
    override fun onBindViewHolder(holder: TextPairViewHolder, position: Int) {
        val title = titles?.get(position)
        val subtitle = subtitles?.get(position)
        if (title != null && subtitle != null) {
            holder.bind(title, subtitle)
        }
    }

    class TextPairViewHolder(private val binding: TwoLabelsBinding)
        : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(title: String, subtitle: String) {
            binding.firstLabel.text = title
            binding.secondLabel.text = subtitle
        }
    }
}
