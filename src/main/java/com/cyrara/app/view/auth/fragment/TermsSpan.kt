/*
 * Makes a piece of text on the account-creation screen open the terms page. A tap navigates to the
 * policy web view with a fixed address and the localized terms title.
 */
package com.cyrara.app.view.auth.fragment

import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.cyrara.app.R

class TermsSpan internal constructor(private val fragment: CreateAccountFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        NavHostFragment.findNavController(fragment).navigate(
            CreateAccountToPolicyWebViewAction(
                pageUrl = "https://www.travel-portal.example/terms?source=app",
                pageTitle = fragment.getString(R.string.terms_and_condition)
            )
        )
    }
}
