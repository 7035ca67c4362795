/*
 * Dispatches a click to one of three targets chosen by kind. The target must be the type that its
 * kind expects, or the cast throws ClassCastException on click.
 */
package com.cyrara.app.view.auth.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyrara.app.utils.navigateUpOrThrow
import com.cyrara.app.view.bus.adapters.CompanyListAdapter
import app.hotel.picker.RoomAdapter

class SwitchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 navigates up and then also dismisses the dialog.
            0 -> (target as AddNumberDialog).run {
                findNavController().navigateUpOrThrow(requireActivity())
                dismiss()
            }
            // Every kind other than 0 or 1, including negative ones, is treated as a room view
            // holder.
            1 -> (target as CompanyListAdapter.CompanyHolder).let { it.onLayoutClick(it) }
            else -> (target as RoomAdapter.RoomViewHolder).let { it.onFirstButtonClick(it) }
        }
    }
}
