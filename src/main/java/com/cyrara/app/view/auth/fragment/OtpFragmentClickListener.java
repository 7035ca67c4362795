/*
 * A View.OnClickListener that runs one of two static click handlers by type code. Code 0 handles
 * verify on OTPFragment, using the OtpInputBinding held in argument; any other code handles an
 * amenity tag click, with the adapter as target and its view holder as argument. The clicked view
 * is not used.
 */
package com.cyrara.app.view.auth.fragment;

import app.ui.binding.OtpInputBinding;

import android.view.View;

import com.cyrara.app.view.hotel.search.adapters.AmenityTagAdapter;

/**
 * OnClickListener that dispatches on [type] to the matching static handler,
 * passing [target] and [argument].
 */
public final class OtpFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public OtpFragmentClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                OTPFragment.onVerifyClick((OtpInputBinding) argument, (OTPFragment) target);
                break;
            default:
                AmenityTagAdapter.AmenityTagViewHolder.onTagClick((AmenityTagAdapter) target, (AmenityTagAdapter.AmenityTagViewHolder) argument);
                break;
        }
    }
}
