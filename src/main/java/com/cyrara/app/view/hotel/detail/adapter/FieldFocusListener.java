/*
 * Passes each focus change of a guest form field to
 * GuestDetailsAdapter.GuestViewHolder.onLastNameFocusChanged, along with the holder, adapter and
 * form binding captured at construction.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import app.ui.binding.EditFormBinding;

import android.view.View;

public final class FieldFocusListener implements View.OnFocusChangeListener {

    public final GuestDetailsAdapter.GuestViewHolder host;
    public final GuestDetailsAdapter room;
    public final EditFormBinding detail;

    public FieldFocusListener(GuestDetailsAdapter.GuestViewHolder host, GuestDetailsAdapter room,
            EditFormBinding detail) {
        this.host = host;
        this.room = room;
        this.detail = detail;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // z is true when the view gains focus and false when it loses it; the holder is both the
        // receiver and the first argument.
        host.onLastNameFocusChanged(host, room, detail, z);
    }
}
