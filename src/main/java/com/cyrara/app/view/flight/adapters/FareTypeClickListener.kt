/*
 * Handles clicks for two lists, and kind decides how the three untyped constructor values are
 * cast. Kind 0 treats them as a trip add-on row, its AddProductsListener and its product. Any
 * other kind treats them as a ResetListener, a FareTypeAdapter and a fare-type row.
 */
package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.view.hotel.search.adapters.FareTypeAdapter
import com.cyrara.app.view.hotel.search.fragments.ResetListener

class FareTypeClickListener(
    owner: Any,
    listener: Any,
    product: Any,
    kind: Int
) : View.OnClickListener {

    val owner = owner
    val listener = listener
    val product = product
    val kind = kind

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = owner as TripAddAdapter.ProductViewHolder
                val listener = listener as AddProductsListener
                val product = product as TripAddProductsDetails
                // The product is reported only while the row has an adapter position, so a tap on
                // a row without one, such as a row being removed, is ignored.
                val adapterPosition = holder.absoluteAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onProductPositionClicked(product, holder.absoluteAdapterPosition)
                }
            }

            else -> {
                val listener = owner as ResetListener
                val adapter = this.listener as FareTypeAdapter
                val holder = product as FareTypeAdapter.FareTypeViewHolder

                // The reset is signalled before the selection moves to the tapped row's fare type,
                // and the full redraw then lets every row rebind against the new selection.
                listener.onSearchCleared()
                adapter.selectedFareType = adapter.fareTypes[holder.layoutPosition]
                adapter.notifyDataSetChanged()
            }
        }
    }
}
