/*
 * Forwards a list item click to RegionCurrencyFragment as a currency selection by position.
 */
package com.cyrara.app.view.home.fragments;

import android.view.View;
import android.widget.AdapterView;

public final class RegionItemClickListener implements AdapterView.OnItemClickListener {

    public final RegionCurrencyFragment fragment;

    public RegionItemClickListener(RegionCurrencyFragment regionCurrencyFragment) {
        this.fragment = regionCurrencyFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Only the position is passed; the clicked view and the row id are ignored.
        this.fragment.onCurrencySelected(position);
    }
}
