package com.cyrara.app.view.home.fragments;

import android.content.DialogInterface;

import com.cyrara.app.view.payment.CardPaymentFragment;
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment;

/**
 * Dialog button handler shared across screens: type 0 is the ProfileFragment case, 1 the
 * CardPaymentFragment case, and any other value the HotelMobileBankingFragment case. Every path
 * closes the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int type;

    public DialogButtonListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case reads a static field of the owning fragment, then closes the dialog
        switch (this.type) {
            case 0:
                int profileState = ProfileFragment.defaultState;
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
            case 1:
                int cardState = CardPaymentFragment.DEFAULT_STATE;
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
            default:
                int mobileBankingState = HotelMobileBankingFragment.DEFAULT_INT;
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
        }
    }
}
