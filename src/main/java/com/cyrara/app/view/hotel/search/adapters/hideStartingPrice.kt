/*
 * Shows the plain rounded price in textLabel18 and removes textLabel25 and textLabel6 from the
 * layout, for the no-discount case.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.View
import app.ui.binding.OnboardingBinding
import util.ClassNameHelper

internal fun hideStartingPrice(binding: OnboardingBinding, ceiledPrice: Float) {
    binding.textLabel25.visibility = View.GONE
    ClassNameHelper.applyPrice(ceiledPrice, binding.textLabel18)
    binding.textLabel6.visibility = View.GONE
}
