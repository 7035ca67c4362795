/*
 * Click listener whose type picks one of three actions on a holder cast to the matching class.
 */
package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import com.cyrara.app.view.auth.fragment.AddNumberDialog
import com.cyrara.app.view.bus.adapters.CompanyListAdapter

class TaggedClickListener(
    val holder: Any,
    val type: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 dismisses a Dialog and type 1 continues in AddNumberDialog. Other values pass the
        // CompanyHolder to its own onCheckboxClick, and a mismatched holder throws
        // ClassCastException.
        when (type) {
            0 -> (holder as Dialog).dismiss()
            1 -> (holder as AddNumberDialog).onContinueClicked()
            else -> (holder as CompanyListAdapter.CompanyHolder).let { it.onCheckboxClick(it) }
        }
    }
}
