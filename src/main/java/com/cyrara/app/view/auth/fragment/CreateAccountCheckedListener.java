/*
 * Relays a compound button's checked-state changes to CreateAccountFragment.handleCheckedChange,
 * passing the stored fragment and the new state; the button itself is not forwarded.
 */
package com.cyrara.app.view.auth.fragment;

import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener that forwards the checked state to [CreateAccountFragment].
 */
public final class CreateAccountCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once in the constructor and handed to the static handler on every change.
     */
    public final CreateAccountFragment fragment;

    public CreateAccountCheckedListener(CreateAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CreateAccountFragment.handleCheckedChange(fragment, isChecked);
    }
}
