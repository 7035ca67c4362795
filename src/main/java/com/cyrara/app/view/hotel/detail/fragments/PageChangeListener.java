/*
 * Keeps the fragment's image position text in step with the pager by passing each newly selected
 * page index to setImagePositionText.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    final HotelDetailFragment fragment;

    PageChangeListener(HotelDetailFragment hotelDetailFragment) {
        fragment = hotelDetailFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.setImagePositionText(position);
    }
}
