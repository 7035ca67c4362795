/*
 * Observer that sends each emitted value to a static handler chosen by kind. Kind 0 sends a
 * DataState to HotelDetailFragment.onWishlistError. Any other kind sends an EmiOptionResult to
 * EmiFragment.onEmiOptionChanged.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import app.ui.binding.ProgressCardBinding;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel;
import com.cyrara.app.view.payment.EmiFragment;
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult;

// Shared observer; kind selects which handler receives the value.
public final class StateObserver implements Observer {
    public final Object owner;
    public final int kind;

    public final Object extra;

    /**
     * The constructor takes kind first, then owner and extra.
     */
    public StateObserver(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object obj) {
        // owner is a HotelDetailFragment for 0 and a ProgressCardBinding otherwise. extra is a
        // HotelDetailViewModel for 0 and an EmiFragment otherwise. A mismatch throws
        // ClassCastException on the first emission.
        switch (kind) {
            default:
                EmiFragment.onEmiOptionChanged((ProgressCardBinding) owner, (EmiFragment) extra, (EmiOptionResult) obj);
                break;
            case 0:
                HotelDetailFragment.onWishlistError((HotelDetailFragment) owner, (HotelDetailViewModel) extra, (DataState) obj);
        }
    }
}
