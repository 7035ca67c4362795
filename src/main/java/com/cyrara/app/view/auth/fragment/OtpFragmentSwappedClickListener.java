/*
 * Performs the same two-way click dispatch as OtpFragmentClickListener, but with the roles of
 * target and argument reversed. For type 0, target must be the OtpInputBinding and argument the
 * OTPFragment for the resend handler. Any other code passes a room-rates view holder as target and
 * its RoomSelectionAdapter as argument. The clicked view is ignored.
 */
package com.cyrara.app.view.auth.fragment;

import app.ui.binding.OtpInputBinding;

import android.view.View;

import com.cyrara.app.view.hotel.detail.adapter.RoomSelectionAdapter;

/**
 * OnClickListener that dispatches on [type] to the matching static handler,
 * passing [target] and [argument].
 */
public final class OtpFragmentSwappedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public OtpFragmentSwappedClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                OTPFragment.onResendClick((OtpInputBinding) target, (OTPFragment) argument);
                break;
            default:
                RoomSelectionAdapter.RoomRatesViewHolder.handleClick((RoomSelectionAdapter.RoomRatesViewHolder) target, (RoomSelectionAdapter) argument);
                break;
        }
    }
}
