/*
 * Defines an adapter over a private list of strings whose rows come from the value_picker layout.
 * onCreateViewHolder finds the icon and title views by id and wraps them with the root in a
 * ValuePickerBinding, failing with the first missing id. Each holder listens for taps on its root
 * layout and reports the position to the OnQuantityChangeListener.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ValuePickerBinding
import com.cyrara.app.R

class ProductAdapter(private val productListener: OnQuantityChangeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val products = ArrayList<String>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productViewHolder = holder as ProductViewHolder
        val product = products[position]
        // Binding a product always fails
        throw NullPointerException()
    }

    override fun onCreateViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row to itself.
        val view = LayoutInflater.from(group.context).inflate(R.layout.value_picker, group, false)
        // Look up the item's views; the first one missing is reported
        var missingId = R.id.iv_icon
        val iconView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_icon) as ImageView?
        if (iconView != null) {
            missingId = R.id.tv_title
            val titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_title) as AppCompatTextView?
            if (titleView != null) {
                val valuePickerBinding = ValuePickerBinding(view as ConstraintLayout, iconView, titleView)
                return ProductViewHolder(valuePickerBinding, productListener)
            }
        }
        // If iv_icon is found but tv_title is not, the message names tv_title.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        // The row count follows products.size.
        return products.size
    }

    class ProductViewHolder(private val binding: ValuePickerBinding, private val listener: OnQuantityChangeListener) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {

        init {
            binding.rootLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if(v?.id==binding.rootLayout.id) {
                // absoluteAdapterPosition is the position within the RecyclerView as a whole; it
                // differs from the adapter's own position only when this adapter is combined with
                // others, as in a ConcatAdapter. NO_POSITION drops taps made while the row has no
                // valid position.
                if(absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onQuantityChanged(absoluteAdapterPosition)
            }
        }
    }
}
