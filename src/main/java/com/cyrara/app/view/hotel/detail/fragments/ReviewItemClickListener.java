/*
 * List item click listener that passes only the clicked position to
 * HotelReviewFragment.onPaxSelected; the view and row id are dropped.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import android.view.View;
import android.widget.AdapterView;

public final class ReviewItemClickListener implements AdapterView.OnItemClickListener {

    public final HotelReviewFragment fragment;

    public ReviewItemClickListener(HotelReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        HotelReviewFragment.onPaxSelected(fragment, position);
    }
}
