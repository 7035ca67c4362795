/*
 * Sends a click to a static handler chosen by kind. Kind 0 calls
 * RoomListAdapter.RoomViewHolder.handleClick. Any other value calls
 * HotelListAdapter.HotelViewHolder.onHotelDetailClick. Both handlers get the stored holder and
 * adapter.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.app.view.hotel.search.adapters.HotelListAdapter;

// Shared click listener; kind selects which view holder handles the click.
public final class HotelViewClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public final RecyclerView.Adapter adapter;

    public HotelViewClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The holder and adapter are cast for each kind without checks, so building the listener
        // with mismatched types fails only when the view is clicked.
        switch (kind) {
            default:
                HotelListAdapter.HotelViewHolder.onHotelDetailClick((HotelListAdapter.HotelViewHolder) holder, (HotelListAdapter) adapter);
                break;
            case 0:
                RoomListAdapter.RoomViewHolder.handleClick((RoomListAdapter.RoomViewHolder) holder, (RoomListAdapter) adapter);
                break;
        }
    }
}
