/*
 * Routes the system back press in RegionCurrencyFragment to the fragment's own return-to-start
 * navigation in place of the default back behaviour.
 */
package com.cyrara.app.view.home.fragments;

import androidx.activity.OnBackPressedCallback;

public final class RegionBackCallback extends OnBackPressedCallback {

    final RegionCurrencyFragment fragment;

    RegionBackCallback(RegionCurrencyFragment regionCurrencyFragment) {
        // Passing true enables the callback from construction, so it takes back presses as soon as
        // it is registered.
        super(true);
        this.fragment = regionCurrencyFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.fragment.navigateBackToStart();
    }
}
