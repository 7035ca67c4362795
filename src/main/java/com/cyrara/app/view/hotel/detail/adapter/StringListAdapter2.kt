/*
 * Shows a list of strings, one text row each. setItems replaces the list and redraws all rows.
 * onCreateViewHolder inflates the item layout by hand and wraps it in ShapeImageBinding, whose
 * overlayView bindText treats as the row's TextView.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageBinding
import com.cyrara.app.R

class StringListAdapter2 : RecyclerView.Adapter<StringListAdapter2.StringViewHolder>() {

  private val items = ArrayList<String>()

  fun setItems(newItems: List<String>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items.size
  }

  class StringViewHolder(private val binding: ShapeImageBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    fun bindText(text: String) {
      (binding.overlayView as TextView).text = text
    }
  }

  override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
    // Rows index straight into items, which only setItems changes.
    holder.bindText(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
    // attachToRoot is false because RecyclerView adds the row view itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.string_list_adapter2, parent, false)
    // The item layout must contain the text view; fail like a generated binding does
    val textView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textView_0a77) as AppCompatTextView?
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.textView_0a77)
      )
    // The root is cast to ConstraintLayout, so the layout's top element must be one.
    val itemBinding = ShapeImageBinding(view as ConstraintLayout, textView, 2)
    return StringViewHolder(itemBinding)
  }

}
