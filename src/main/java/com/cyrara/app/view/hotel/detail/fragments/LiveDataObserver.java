/*
 * LiveData observer that sends each emitted value to one of two static handlers chosen by kind.
 * Kind 0 sends a Boolean to HotelDetailFragment.onSearchRequested. Any other kind sends an Integer
 * to LoyaltyViewModel.onPageNumberChanged.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.cyrara.app.view.hotel.detail.HotelDetailViewModel;

import loyalty.LoyaltyViewModel;

// Shared observer; kind selects which handler receives the value.
public final class LiveDataObserver implements Observer {
    public final Object owner;
    public final int kind;

    public final ViewModel source;

    public LiveDataObserver(Object owner, ViewModel source, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onChanged(Object obj) {
        // owner and source must match the kind: a HotelDetailFragment and a HotelDetailViewModel
        // for 0, and a LiveData and a LoyaltyViewModel otherwise.
        switch (kind) {
            default:
                LoyaltyViewModel.onPageNumberChanged((LiveData) owner, (LoyaltyViewModel) source, (Integer) obj);
                break;
            case 0:
                HotelDetailFragment.onSearchRequested((HotelDetailFragment) owner, (HotelDetailViewModel) source, (Boolean) obj);
        }
    }
}
