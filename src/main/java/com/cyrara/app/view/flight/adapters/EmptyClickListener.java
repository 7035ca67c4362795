package com.cyrara.app.view.flight.adapters;

import android.view.View;

/**
 * Holds no state, so every instance behaves the same for any view.
 */
public final class EmptyClickListener implements View.OnClickListener {
    // Only reads the holder's constant; the click has no other effect.
    @Override
    public final void onClick(View view) {
        int i = DiscountAdapter.DiscountViewHolder.ITEM_TYPE;
    }
}
