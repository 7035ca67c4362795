package com.cyrara.app.utils

import android.view.View
import com.cyrara.app.view.flight.adapters.ActionListener

class TaggedFragmentClickListener(
    val holder: Any,
    val type: Int,
) :
    View.OnClickListener {
    /**
     * type picks the cast; only type 2 (an ActionListener, the flight result row) is built. A
     * mismatched holder throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (type) {
            2 -> (holder as ActionListener).onActionTriggered()
            // Only type 2 is built.
            else -> Unit
        }
    }
}
