/*
 * Opens the terms web view from the fare summary, passing the localized terms_and_condition string
 * resource as the navigation argument.
 */
package com.cyrara.app.view.hotel.detail.fragments

import androidx.navigation.fragment.findNavController
import com.cyrara.app.AppNavActions
import com.cyrara.app.R

class TermsAndConditionsClickHandler(
    private val fragment: HotelFareSummaryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            AppNavActions.termsWebViewAction(fragment.getString(R.string.terms_and_condition))
        )
    }
}
