/*
 * Dialog button handler whose variants are picked by an int type. Each variant closes the dialog
 * when a button is pressed, and the index of the pressed button is never read.
 */
package com.cyrara.app.view.home.fragments;

import android.content.DialogInterface;


public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * 0 and 1 have their own cases, and any other value, negative ones included, goes to the
     * default.
     */
    public final int type;

    public DialogButtonListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case closes the dialog
        switch (this.type) {
            case 0:
                // Only case 0 reads ProfileFragment's static state before closing.
                int profileState = ProfileFragment.defaultState;
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.dismiss();
                dialogInterface.cancel();
                return;
        }
    }
}
