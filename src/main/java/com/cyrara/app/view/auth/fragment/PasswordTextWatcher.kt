/*
 * Re-checks the typed password against three rules after every edit on the account-creation
 * screen, and marks each rule's indicator view as met or failed through ViewUtils. Each check
 * reads the password from the fragment, not from the Editable passed in. An empty password returns
 * early, so the indicators keep whatever state they had last.
 */
package com.cyrara.app.view.auth.fragment

import android.text.Editable
import android.text.TextWatcher
import com.cyrara.app.utils.ViewUtils

class PasswordTextWatcher internal constructor(private val fragment: CreateAccountFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // Nothing to validate until a password has been typed
        if (CreateAccountFragment.getPasswordFrom(fragment).isEmpty()) return
        // Any error shown on emailInput is cleared as soon as a non-empty password is present.
        CreateAccountFragment.getBinding(fragment).emailInput.error = null
        // Rule 1: at least 8 characters
        if (CreateAccountFragment.getPasswordFrom(fragment).length < 8) {
            ViewUtils.setConditionFailed(
                CreateAccountFragment.getBinding(fragment).subtitleText,
                fragment.requireContext()
            )
        } else {
            ViewUtils.setConditionMet(
                CreateAccountFragment.getBinding(fragment).subtitleText,
                fragment.requireContext()
            )
        }
        // Rule 2: both a lowercase and an uppercase letter
        if (!CreateAccountFragment.getPasswordFrom(fragment).matches("^(?=.*[a-z])(?=.*[A-Z]).+$".toRegex())
        ) {
            // matches requires the whole string to match, and the lookaheads only require one
            // lowercase and one uppercase letter somewhere, so "abc1" fails while "aBc1" passes.
            // helperText shows this rule.
            ViewUtils.setConditionFailed(
                CreateAccountFragment.getBinding(fragment).helperText,
                fragment.requireContext()
            )
        } else {
            ViewUtils.setConditionMet(
                CreateAccountFragment.getBinding(fragment).helperText,
                fragment.requireContext()
            )
        }
        // Rule 3: at least one digit
        if (!CreateAccountFragment.getPasswordFrom(fragment).matches("^(?=.*\\d).+$".toRegex())
        ) {
            // linkText shows the digit rule: "Abcdefgh" fails it and "Abcdefg1" passes.
            ViewUtils.setConditionFailed(
                CreateAccountFragment.getBinding(fragment).linkText,
                fragment.requireContext()
            )
        } else {
            ViewUtils.setConditionMet(
                CreateAccountFragment.getBinding(fragment).linkText,
                fragment.requireContext()
            )
        }
    }
}
