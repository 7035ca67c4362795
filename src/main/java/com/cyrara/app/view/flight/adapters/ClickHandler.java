/*
 * Lets one click listener class serve two targets, routing each click to a static handleClick
 * chosen by the stored type.
 */
package com.cyrara.app.view.flight.adapters;

import android.view.View;

import com.cyrara.app.view.payment_hotel.HotelPaymentCompletionFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object o;

    public ClickHandler(Object obj, int i) {
        this.type = i;
        this.o = obj;
    }

    // The type selects which click target the stored object is.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PassengerAdapter2.AddTravelerViewHolder.handleClick((PassengerAdapter2.AddTravelerViewHolder) this.o);
                return;
            default:
                // Any type other than 0 lands here, so the object must be a
                // HotelPaymentCompletionFragment or the cast throws ClassCastException at click
                // time, not at construction.
                HotelPaymentCompletionFragment fragment = (HotelPaymentCompletionFragment) this.o;
                HotelPaymentCompletionFragment.handleClick(fragment);
                return;
        }
    }
}
