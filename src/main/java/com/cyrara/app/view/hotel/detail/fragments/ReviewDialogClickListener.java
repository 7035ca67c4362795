/*
 * Dialog button listener that passes the dialog, the review fragment and the fragment's checkout
 * form binding to HotelReviewFragment.onBookingConfirmed.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import app.ui.binding.CheckoutFormBinding;

import android.content.DialogInterface;

public final class ReviewDialogClickListener implements DialogInterface.OnClickListener {

    public final HotelReviewFragment fragment;
    public final CheckoutFormBinding options;

    public ReviewDialogClickListener(HotelReviewFragment fragment, CheckoutFormBinding options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is not passed on, so every dialog button this listener is attached to
        // runs the same handler.
        HotelReviewFragment.onBookingConfirmed(fragment, options, dialogInterface);
    }
}
