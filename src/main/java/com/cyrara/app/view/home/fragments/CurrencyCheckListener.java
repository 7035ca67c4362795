/*
 * Passes a RadioGroup's checked-id change on to CurrencyFragment's companion handler, together
 * with the fragment instance that the handler acts on.
 */
package com.cyrara.app.view.home.fragments;

import android.widget.RadioGroup;

public final class CurrencyCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final CurrencyFragment fragment;

    public CurrencyCheckListener(CurrencyFragment currencyFragment) {
        this.fragment = currencyFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is the id of the newly checked radio button, which the handler maps to a
        // currency option.
        CurrencyFragment.Companion.onCurrencyOptionSelected(this.fragment, checkedId);
    }
}
