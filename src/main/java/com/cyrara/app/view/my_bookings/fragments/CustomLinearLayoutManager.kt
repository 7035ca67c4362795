/*
 * Lays out the bookings list like a plain vertical LinearLayoutManager, but catches
 * IndexOutOfBoundsException thrown during layout and logs it rather than crashing the screen.
 */
package com.cyrara.app.view.my_bookings.fragments

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager(context: MyBookingsFragment) :
    LinearLayoutManager(context.requireContext()) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Only IndexOutOfBoundsException is caught; any other layout exception still
            // propagates.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Log the inconsistency instead of crashing
            Log.e("MyBookingsFragment", "Inconsistency detected")
        }
    }

}
