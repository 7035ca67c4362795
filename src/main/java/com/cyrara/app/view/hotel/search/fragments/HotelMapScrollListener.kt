/*
 * Refreshes the map's marker data each time the hotel list stops scrolling.
 */
package com.cyrara.app.view.hotel.search.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HotelMapScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val fragment: HotelMapSearchFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when(newState){
            RecyclerView.SCROLL_STATE_IDLE ->{
                // Only the idle state acts here. The position is -1 (RecyclerView.NO_POSITION)
                // when no row is fully visible, and it is passed on unchanged.
                fragment.bindMarkerData(layoutManager.findFirstCompletelyVisibleItemPosition())
            }
        }
    }

}
