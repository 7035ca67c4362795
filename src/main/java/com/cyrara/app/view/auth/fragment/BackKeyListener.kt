/*
 * Turns the back key into a single click on the title text.
 */
package com.cyrara.app.view.auth.fragment

import android.view.KeyEvent
import android.view.View
import app.ui.binding.FormBinding3

class BackKeyListener(private val binding: FormBinding3) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Down events are consumed without clicking, so one press fires once, on release; a
            // null event also clicks.
            if (event?.action != KeyEvent.ACTION_DOWN) binding.titleText.performClick()
            return true
        }
        return false
    }
}
