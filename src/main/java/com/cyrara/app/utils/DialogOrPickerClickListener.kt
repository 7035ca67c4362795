/*
 * Click listener that, by type, either dismisses a dialog and starts a search or forwards a tenure
 * row click.
 */
package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import emi.adapters.EmiTenureAdapter
import app.view.handlers.ClickHandler

class DialogOrPickerClickListener(
    val type: Int,
    val holder: Any,
    val anyView: Any,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 dismisses holder as a Dialog and then calls onSearchClick on anyView. Any other
        // type hands anyView, cast to EmiTenureAdapter, to the holder's onItemClick.
        when (type) {
            0 -> {
                (holder as Dialog).dismiss()
                (anyView as ClickHandler).onSearchClick()
            }
            else -> (holder as EmiTenureAdapter.TenureViewHolder).onItemClick(anyView as EmiTenureAdapter)
        }
    }
}
