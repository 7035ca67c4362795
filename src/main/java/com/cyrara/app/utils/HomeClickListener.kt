/*
 * Click listener that, by type, either dismisses a dialog or opens the home screen's drawer.
 */
package com.cyrara.app.utils

import android.app.Dialog
import android.view.View
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.fragments.HomeFragment
import com.segment.analytics.Properties

class HomeClickListener(
    val listener: View.OnCreateContextMenuListener,
    val type: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 casts listener to Dialog. Other types need a HomeFragment attached to a
        // HomeActivity, or requireActivity and the casts throw.
        when (type) {
            0 -> (listener as Dialog).dismiss()
            else -> {
                ((listener as HomeFragment).requireActivity() as HomeActivity)
                    .let {
                        // The burger-menu event is tracked with empty properties before the drawer
                        // toggles.
                        AnalyticsTracker.trackBurgerMenuClicked(Properties())
                        it.toggleDrawer()
                    }
            }
        }
    }
}
