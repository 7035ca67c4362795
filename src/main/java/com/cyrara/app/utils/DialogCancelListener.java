/*
 * Button listener for an Android dialog that reports (false, true) to an optional TwoFlagCallback
 * and then closes the dialog.
 */
package com.cyrara.app.utils;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * May be null; a click then only closes the dialog.
     */
    public final TwoFlagCallback listener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TwoFlagCallback twoFlagCallback = listener;
        if (twoFlagCallback != null) {
            twoFlagCallback.onResult(false, true);
        }
        dialog.dismiss();
        dialog.cancel();
    }

    public DialogCancelListener(TwoFlagCallback listener) {
        this.listener = listener;
    }
}
