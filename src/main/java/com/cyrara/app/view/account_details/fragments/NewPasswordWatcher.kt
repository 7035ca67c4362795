/*
 * Re-checks the change-password form each time the new-password text is edited. A non-empty new
 * password clears the error on phoneLayout. The match test then decides between setting the
 * mismatch error on nameLayout and updating labelOne, labelTwo and labelThree from the length,
 * digit and mixed-case checks on both entries. The steps mirror ConfirmPasswordWatcher with the
 * branches in reverse order, and both write to nameLayout, so an edit to either field can set or
 * clear that error.
 */
package com.cyrara.app.view.account_details.fragments

import android.text.Editable
import android.text.TextWatcher
import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils

/**
 * Every binding access uses !!, so the fragment's binding must be non-null whenever this watcher
 * fires.
 */
class NewPasswordWatcher(private val fragment: ChangePasswordPasswordEntryFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val newPassword =
            ChangePasswordPasswordEntryFragment.readNewPassword(fragment = fragment)
        // An empty new password returns early, leaving phoneLayout's error, nameLayout's error and
        // the labels unchanged.
        if (newPassword.isEmpty()) return
        // phoneLayout's error is cleared here and never set by this watcher.
        ViewUtils.setError(fragment.binding!!.phoneLayout, null)
        if (ChangePasswordPasswordEntryFragment.passwordsMatch(fragment = fragment)) {
            ViewUtils.setError(fragment.binding!!.nameLayout, null)
            // Same rule as the other labels: both entries must pass hasMinLength for labelOne to
            // be valid.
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
            )
                ViewUtils.setValid(
                    fragment.binding!!.labelOne,
                    fragment.requireContext()
                )
            else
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
        } else {
            // On a mismatch only the error is set; the three labels keep whatever state the last
            // matching check left.
            ViewUtils.setError(
                fragment.binding!!.nameLayout,
                fragment.getString(R.string.passwords_do_not_match)
            )
        }
    }
}
