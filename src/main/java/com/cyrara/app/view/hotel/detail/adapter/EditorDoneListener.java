/*
 * Handles the keyboard's done action on a text field by clearing focus and hiding the soft
 * keyboard; all other actions are left unconsumed.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    // Clears focus on the IME "done" action (6).
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != 6) {
            // Returning false lets the framework run its default handling for actions other than
            // done.
            return false;
        }
        textView.clearFocus();
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(textView);
        if (controller == null) {
            // Focus is already cleared, so the action still counts as handled when the view has no
            // insets controller.
            return true;
        }
        controller.hide(WindowInsetsCompat.Type.ime());
        return true;
    }
}
