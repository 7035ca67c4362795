/*
 * Dialog button handler whose variants are picked by an int type. Each variant closes the dialog
 * whenever a button is pressed, and the index of the pressed button is never read.
 */
package com.cyrara.app.view.home.fragments;

import android.content.DialogInterface;


public final class ButtonClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the switch branch: 0 has its own case, and any other value goes to the default.
     */
    public final int type;

    public ButtonClickListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Case 0 reads a static field of HomeFragment; every case closes the dialog
        switch (this.type) {
            case 0:
                int initialValue = HomeFragment.INITIAL_VALUE;
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
            // Every type other than 0 lands here.
            default:
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
        }
    }
}
