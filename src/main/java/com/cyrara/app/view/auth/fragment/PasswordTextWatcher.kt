package com.cyrara.app.view.auth.fragment

import android.text.Editable
import android.text.TextWatcher
import com.cyrara.app.utils.ViewUtils
import form.ClassNameHelper

/**
 * Re-evaluates the three password rules after every edit and marks each condition label as met or
 * unmet.
 */
class PasswordTextWatcher internal constructor(private val fragment: CreateAccountFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    /**
     * The password is read back from the fragment rather than from the editable. When the field is
     * emptied, the early return leaves the labels showing their last state.
     */
    override fun afterTextChanged(editable: Editable) {
        // Nothing to validate until a password has been typed
        if (CreateAccountFragment.getPasswordFrom(fragment).isEmpty()) return
        // Any earlier error on the password field is cleared as soon as a non-empty password is
        // typed.
        ViewUtils.setInputError(
            CreateAccountFragment.getBinding(fragment).etPasswordLayout,
            null
        )
        // Rule 1: at least 8 characters
        if (CreateAccountFragment.getPasswordFrom(fragment).length < 8) {
            // The check is strict, so exactly 8 characters already meets the rule: "abcdefgh"
            // passes and "abcdefg" does not.
            ViewUtils.showConditionUnmet(
                CreateAccountFragment.getBinding(fragment).tvPasswordCondition1,
                fragment.requireContext()
            )
        } else {
            ViewUtils.showConditionMet(
                CreateAccountFragment.getBinding(fragment).tvPasswordCondition1,
                fragment.requireContext()
            )
        }
        // Rule 2: both a lowercase and an uppercase letter
        if (!ClassNameHelper.matches(
                "^(?=.*[a-z])(?=.*[A-Z]).+$",
                CreateAccountFragment.getPasswordFrom(fragment)
            )
        ) {
            // Both lookaheads must hold somewhere in the string: "aB" passes, while "abc1" fails
            // for want of an uppercase letter.
            ViewUtils.showConditionUnmet(
                CreateAccountFragment.getBinding(fragment).tvPasswordCondition2,
                fragment.requireContext()
            )
        } else {
            ViewUtils.showConditionMet(
                CreateAccountFragment.getBinding(fragment).tvPasswordCondition2,
                fragment.requireContext()
            )
        }
        // Rule 3: at least one digit
        if (!ClassNameHelper.matches(
                "^(?=.*\\d).+$",
                CreateAccountFragment.getPasswordFrom(fragment)
            )
        ) {
            // The Kotlin literal "\\d" reaches the regex as \d, so "Password" fails and
            // "Password1" passes.
            ViewUtils.showConditionUnmet(
                CreateAccountFragment.getBinding(fragment).tvPasswordCondition3,
                fragment.requireContext()
            )
        } else {
            ViewUtils.showConditionMet(
                CreateAccountFragment.getBinding(fragment).tvPasswordCondition3,
                fragment.requireContext()
            )
        }
    }
}
