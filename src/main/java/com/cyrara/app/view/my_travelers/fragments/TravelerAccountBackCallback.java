/*
 * Makes back on the traveler account details screen act as a tap on the binding's closeButton,
 * reached through the fragment's static getBinding; enabled from construction.
 */
package com.cyrara.app.view.my_travelers.fragments;

import androidx.activity.OnBackPressedCallback;

public final class TravelerAccountBackCallback extends OnBackPressedCallback {
    final TravelerAccountDetailsFragment fragment;

    TravelerAccountBackCallback(TravelerAccountDetailsFragment travelerAccountDetailsFragment) {
        super(true);
        this.fragment = travelerAccountDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        TravelerAccountDetailsFragment.getBinding(this.fragment).closeButton.performClick();
    }
}
