/*
 * Makes the keyboard's Done key click the screen's search button.
 */
package com.cyrara.app.view.hotel.search.fragments

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.MainScreenBinding4

class SearchEditorActionListener(val binding: MainScreenBinding4) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.menuSearchBtn.performClick()
        }
        // Returning true marks every editor action as handled, not only Done.
        return true
    }
}
