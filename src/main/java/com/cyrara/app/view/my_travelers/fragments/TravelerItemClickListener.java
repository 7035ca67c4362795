/*
 * Item-click listener that forwards only the clicked position to
 * TravelerAccountDetailsFragment.onItemSelected; the clicked view and row id are ignored.
 */
package com.cyrara.app.view.my_travelers.fragments;

import android.view.View;
import android.widget.AdapterView;

public final class TravelerItemClickListener implements AdapterView.OnItemClickListener {
    public final TravelerAccountDetailsFragment fragment;

    public TravelerItemClickListener(TravelerAccountDetailsFragment travelerAccountDetailsFragment) {
        this.fragment = travelerAccountDetailsFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position is the adapter index of the clicked item, counted from 0.
        TravelerAccountDetailsFragment.onItemSelected(this.fragment, position);
    }
}
