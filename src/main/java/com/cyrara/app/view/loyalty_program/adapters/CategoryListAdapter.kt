/*
 * Renders sections, each a heading with bullet lines, into rows built entirely in code.
 * updateCategories replaces the whole list and redraws every row, and each bind rebuilds the text
 * views of its row.
 */
package com.cyrara.app.view.loyalty_program.adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The "how it works" sections: each row is a heading followed by its bullet lines.
 */
class CategoryListAdapter : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    private val categories = ArrayList<Pair<String, ArrayList<String>>>()

    fun updateCategories(list: List<Pair<String, ArrayList<String>>>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    class CategoryViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return CategoryViewHolder(layout)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val (heading, lines) = categories[position]
        // Holders are recycled, so the old views are cleared first; without this, a reused row
        // would keep the previous section's lines above the new ones. ("Earn", ["Book", "Review"])
        // becomes a bold "Earn" followed by "• Book" and "• Review", and an empty line list leaves
        // only the heading.
        holder.layout.removeAllViews()
        holder.layout.addView(TextView(holder.layout.context).apply {
            text = heading
            setTypeface(typeface, Typeface.BOLD)
        })
        lines.forEach { line ->
            holder.layout.addView(TextView(holder.layout.context).apply { text = "\u2022 $line" })
        }
    }

    override fun getItemCount() = categories.size
}
