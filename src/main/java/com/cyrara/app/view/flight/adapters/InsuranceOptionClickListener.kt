/*
 * Makes insurance options single-choice: a click moves the isSelected flag from the previously
 * selected item to the clicked one, refreshes only those two rows, and then reports the choice.
 */
package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult

class InsuranceOptionClickListener(
    private val adapter: InsuranceOptionAdapter,
    private val position: Int,
    private val result: AddOnInsuranceResult
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (adapter.selectedPosition != position) {

            // NO_POSITION means nothing was selected yet, so no old row needs clearing.
            if (adapter.selectedPosition != RecyclerView.NO_POSITION) {
                adapter.currentList[adapter.selectedPosition].isSelected = false
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            adapter.currentList[position].isSelected = true
            adapter.notifyItemChanged(position)

            // update position
            adapter.selectedPosition = position
        }
        // This runs on every click, including a repeat click on the selected row; the flag is true
        // when the clicked row is the last one.
        adapter.onItemClick.invoke(result, position == adapter.itemCount - 1)
    }

}
