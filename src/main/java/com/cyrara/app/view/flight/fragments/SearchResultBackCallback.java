/*
 * Back-press handler for one flight search result fragment, which reaches the fragment's binding
 * through getBindingOf.
 */
package com.cyrara.app.view.flight.fragments;

import androidx.activity.OnBackPressedCallback;

public final class SearchResultBackCallback extends OnBackPressedCallback {

    final FlightSearchResultFragment fragment;

    SearchResultBackCallback(FlightSearchResultFragment fragment) {
        // Enabled from creation, so it takes back presses as soon as it is registered.
        super(true);

        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Back press behaves like tapping the screen's back button.
        FlightSearchResultFragment.getBindingOf(fragment).closeButton.performClick();
    }
}
