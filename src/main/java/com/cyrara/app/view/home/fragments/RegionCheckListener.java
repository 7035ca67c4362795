/*
 * Forwards a RadioGroup's checked-id change to RegionFragment, which turns the id into a region
 * choice.
 */
package com.cyrara.app.view.home.fragments;

import android.widget.RadioGroup;

public final class RegionCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final RegionFragment fragment;

    public RegionCheckListener(RegionFragment regionFragment) {
        this.fragment = regionFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the checked id is passed on; the group itself is not.
        this.fragment.onRegionOptionSelected(checkedId);
    }
}
