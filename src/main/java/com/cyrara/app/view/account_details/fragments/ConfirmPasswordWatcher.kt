/*
 * Re-checks the change-password form each time the confirm text is edited, reading both entries
 * through ChangePasswordPasswordEntryFragment's helpers. A non-empty confirm text first decides
 * the mismatch error on nameLayout. Only when the two entries match are labelOne, labelTwo and
 * labelThree marked valid or invalid, by the length, digit and mixed-case checks.
 * NewPasswordWatcher runs the same steps, so whichever field changes last sets the shared error
 * and labels.
 */
package com.cyrara.app.view.account_details.fragments

import android.text.Editable
import android.text.TextWatcher
import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils

/**
 * Holds the fragment so it can read both entries and reach its binding. Every binding access uses
 * !!, so binding must be non-null whenever an edit fires.
 */
class ConfirmPasswordWatcher(private val fragment: ChangePasswordPasswordEntryFragment) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val confirmPassword =
            ChangePasswordPasswordEntryFragment.readConfirmPassword(fragment = fragment)
        // An empty confirm text leaves the error and all three labels as they were, so clearing
        // the field does not reset them.
        if (confirmPassword.isEmpty()) return
        // Clears any earlier error first; the mismatch branch below sets it again, so the shown
        // error always reflects the current pair.
        ViewUtils.setError(fragment.binding!!.nameLayout, null)
        // On a mismatch the labels are not touched and keep their last state.
        if (!ChangePasswordPasswordEntryFragment.passwordsMatch(fragment = fragment)) {
            ViewUtils.setError(
                fragment.binding!!.nameLayout,
                fragment.getString(R.string.passwords_do_not_match)
            )
        } else {
            ViewUtils.setError(fragment.binding!!.nameLayout, null)
            // Each label turns valid only if both the new and the confirm entry pass its check;
            // either one failing marks it invalid.
            if (ChangePasswordPasswordEntryFragment.hasMinLength(
                    fragment = fragment,
                    ChangePasswordPasswordEntryFragment.readNewPassword(
                        fragment = fragment
                    )
                ) && ChangePasswordPasswordEntryFragment.hasMinLength(
                    fragment = fragment,
                    ChangePasswordPasswordEntryFragment.readConfirmPassword(
                        fragment = fragment
                    )
                )
            ) ViewUtils.setValid(
                fragment.binding!!.labelOne,
                fragment.requireContext()
            ) else
                ViewUtils.setInvalid(fragment.binding!!.labelOne, fragment.requireContext())

            if (ChangePasswordPasswordEntryFragment.hasDigit(
                    fragment = fragment,
                    ChangePasswordPasswordEntryFragment.readNewPassword(
                        fragment = fragment
                    )
                ) && ChangePasswordPasswordEntryFragment.hasDigit(
                    fragment = fragment,
                    ChangePasswordPasswordEntryFragment.readConfirmPassword(
                        fragment = fragment
                    )
                )
            )
                ViewUtils.setValid(
                    fragment.binding!!.labelTwo,
                    fragment.requireContext()
                )
            else
                ViewUtils.setInvalid(fragment.binding!!.labelTwo, fragment.requireContext())

            if (ChangePasswordPasswordEntryFragment.hasMixedCase(
                    fragment = fragment,
                    ChangePasswordPasswordEntryFragment.readNewPassword(
                        fragment = fragment
                    )
                ) && ChangePasswordPasswordEntryFragment.hasMixedCase(
                    fragment = fragment,
                    ChangePasswordPasswordEntryFragment.readConfirmPassword(
                        fragment = fragment
                    )
                )
            )
                ViewUtils.setValid(
                    fragment.binding!!.labelThree,
                    fragment.requireContext()
                )
            else
                ViewUtils.setInvalid(fragment.binding!!.labelThree, fragment.requireContext())
        }
    }
}
