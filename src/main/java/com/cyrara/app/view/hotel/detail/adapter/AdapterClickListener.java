/*
 * Sends a click to a static handler chosen by kind. Kind 0 calls
 * RateOptionsAdapter.RateOptionViewHolder.showCancellationPolicy. Every other value calls
 * HotelListAdapter.HotelViewHolder.onHotelClick. Both handlers get the stored holder and adapter.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.app.view.hotel.search.adapters.HotelListAdapter;

// Shared click listener; kind selects which view holder handles the click.
public final class AdapterClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final int kind;

    public final RecyclerView.ViewHolder holder;

    public AdapterClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The casts are unchecked, so the holder and adapter given to the constructor must match
        // the kind. A mismatch throws ClassCastException when the view is clicked, not when the
        // listener is built.
        switch (kind) {
            default:
                HotelListAdapter.HotelViewHolder.onHotelClick((HotelListAdapter.HotelViewHolder) holder, (HotelListAdapter) adapter);
                break;
            case 0:
                RateOptionsAdapter.RateOptionViewHolder.showCancellationPolicy((RateOptionsAdapter.RateOptionViewHolder) holder, (RateOptionsAdapter) adapter);
        }
    }
}
