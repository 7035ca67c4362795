package com.cyrara.app.view.flight.fragments

import android.view.View
import com.skydoves.balloon.Balloon

/**
 * The click dismisses the balloon; type only chooses which branch makes that call.
 */
class BalloonClickListener(
    private val balloon: Balloon,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: tooltip of the pax form; any other value: tooltip of the bookings list
        when (type) {
            0 -> balloon.dismiss()
            else -> balloon.dismiss()
        }
    }
}
