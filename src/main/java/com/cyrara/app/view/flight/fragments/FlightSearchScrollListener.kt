/*
 * Marks the given result fragment as user-scrolled when its list's scroll state changes.
 */
package com.cyrara.app.view.flight.fragments

import androidx.recyclerview.widget.RecyclerView

class FlightSearchScrollListener(
    private val fragment: FlightSearchResultFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Set on every state change, including the return to idle, and never reset here.
        fragment.isUserScrolled = true
        super.onScrollStateChanged(recyclerView, newState)
    }
}
