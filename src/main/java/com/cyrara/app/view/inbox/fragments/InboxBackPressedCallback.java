/*
 * Makes back in the inbox behave like its close button: enabled from construction, it clicks
 * R.id.closeButton in the fragment's view, so back reuses that button's click handler.
 */
package com.cyrara.app.view.inbox.fragments;

import androidx.activity.OnBackPressedCallback;
import com.cyrara.app.R;

public final class InboxBackPressedCallback extends OnBackPressedCallback {
    final InboxFragment fragment;

    InboxBackPressedCallback(InboxFragment inboxFragment) {
        super(true);
        this.fragment = inboxFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.requireView().findViewById(R.id.closeButton).performClick();
    }
}
