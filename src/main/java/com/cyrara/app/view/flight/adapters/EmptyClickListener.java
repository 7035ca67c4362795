package com.cyrara.app.view.flight.adapters;

import android.view.View;

/**
 * Holds no state, so every instance behaves the same for any view.
 */
public final class EmptyClickListener implements View.OnClickListener {
    // Takes the click so it does not reach the row; it has no other effect.
    @Override
    public final void onClick(View view) {
    }
}
