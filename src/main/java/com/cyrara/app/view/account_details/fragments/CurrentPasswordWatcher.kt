/*
 * Clears the error on emailLayout once hasCurrentPassword reports the current-password entry as
 * present. It never sets an error, so a failing check leaves any existing error in place.
 */
package com.cyrara.app.view.account_details.fragments

import android.text.Editable
import android.text.TextWatcher
import com.cyrara.app.utils.ViewUtils

class CurrentPasswordWatcher(private val fragment: ChangePasswordPasswordEntryFragment) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (ChangePasswordPasswordEntryFragment.hasCurrentPassword(fragment = fragment))
            ViewUtils.setError(fragment.binding!!.emailLayout, null)
    }
}
