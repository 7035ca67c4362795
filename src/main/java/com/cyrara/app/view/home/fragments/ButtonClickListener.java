package com.cyrara.app.view.home.fragments;

import android.content.DialogInterface;

import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment;

/**
 * Dialog button handler shared across screens: type 0 is the HomeFragment case, and any other
 * value falls to the HotelNetBankingFragment case. Every path closes the dialog.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public ButtonClickListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case reads a static field of the owning fragment, then closes the dialog
        switch (this.type) {
            case 0:
                int initialValue = HomeFragment.INITIAL_VALUE;
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
            default:
                int defaultState = HotelNetBankingFragment.DEFAULT_STATE;
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
        }
    }
}
