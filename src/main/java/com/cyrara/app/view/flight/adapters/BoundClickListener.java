/*
 * Forwards a passenger row click to PassengerAdapter2.PassengerViewHolder.handleClick together
 * with the owning adapter, so the static handler can act on both the row and the adapter.
 */
package com.cyrara.app.view.flight.adapters;

import android.view.View;

public final class BoundClickListener implements View.OnClickListener {
    public final PassengerAdapter2.PassengerViewHolder viewHolder;
    public final PassengerAdapter2 adapter;

    public BoundClickListener(PassengerAdapter2.PassengerViewHolder viewHolder, PassengerAdapter2 passengerAdapter2) {
        this.viewHolder = viewHolder;
        this.adapter = passengerAdapter2;
    }

    @Override
    public final void onClick(View view) {
        PassengerAdapter2.PassengerViewHolder viewHolder = this.viewHolder;
        PassengerAdapter2 passengerAdapter2 = this.adapter;
        // Both arguments are fixed at construction and are not read from the clicked view.
        PassengerAdapter2.PassengerViewHolder.handleClick(viewHolder, passengerAdapter2);
    }
}
