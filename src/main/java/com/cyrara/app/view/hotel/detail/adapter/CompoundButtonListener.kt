package com.cyrara.app.view.hotel.detail.adapter

import android.widget.CompoundButton

/**
 * For type 0, holder is the item holder and data is AdditionalItemsAdapter. (PopularFilterAdapter
 * handles its own check changes.)
 */
class CompoundButtonListener(val type:Int, val holder: Any, val data: Any) : CompoundButton.OnCheckedChangeListener {


    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when(type){
            0 -> {
                val adapter = data as AdditionalItemsAdapter
                val holder = holder as AdditionalItemsAdapter.AdditionalItemViewHolder
                // A holder with no adapter position reports -1, which would index out of range.
                if (holder.bindingAdapterPosition >= 0) {
                    adapter.additionalItems[holder.bindingAdapterPosition].isSelected = isChecked
                    adapter.listener.onConfirm()
                }
            }
        }

    }
}
