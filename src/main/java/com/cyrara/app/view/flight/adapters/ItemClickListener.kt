/*
 * Handles row taps for two adapters, casting its untyped fields according to type. For 0, first is
 * the DiscountAdapter and second its listener. For 1, first is the listener and second the
 * product. If the arguments do not match the type, the click fails on the cast.
 */
package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails

// Shared click listener for view holders; [type] selects which row action runs.
class ItemClickListener(
    val viewHolder: RecyclerView.ViewHolder,
    val first: Any,
    val second: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = viewHolder as DiscountAdapter.DiscountViewHolder
                val adapter = first as DiscountAdapter
                val listener = second as DiscountListener
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // The discount is read by position at click time. The listener is told before
                    // selectedDiscount changes, so it still sees the previous selection on the
                    // adapter.
                    val item = adapter.discounts[holder.absoluteAdapterPosition]
                    listener.onDiscountSelected(item, adapter.itemLimit)
                    adapter.selectedDiscount = item
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val holder = viewHolder as TripAddAdapter.ProductViewHolder
                val listener = first as AddProductsListener
                // The product was fixed when this listener was built; the position only decides
                // whether the call happens.
                val product = second as TripAddProductsDetails
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.absoluteAdapterPosition
                    listener.onProductSelected(product)
                }
            }
            // Only kinds 0 and 1 are built.
            else -> Unit
        }
    }
}
