/*
 * Clears the field's focus on the keyboard's Done action, on API levels above O_MR1 only.
 */
package com.cyrara.app.utils;

import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ImeDoneClearFocusListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(final TextView view, final int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                view.clearFocus();
            }
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }
}
