/*
 * Fills the passport issuing country spinner from a Nationality list: each name is appended to the
 * given list, which then backs a dropdown ArrayAdapter set on the main dispatcher.
 */
package com.cyrara.app.view.flight.fragments

import android.widget.ArrayAdapter
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.Nationality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaxFormFragment.bindPassportIssuingCountrySpinner(
    it: List<Nationality>,
    passportIssuingCountries: ArrayList<String>
) {
    // Appends without clearing, so entries already in the list keep their place ahead of these
    // names.
    for (nationality in it) {
        passportIssuingCountries.add(nationality.name)
    }
    withContext(Dispatchers.Main) {
        checkIfFragmentAttached {
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_menu_item,
                passportIssuingCountries
            ).also { adapter ->
                binding.passportIssuingCountrySpinner.setAdapter(adapter)
            }
        }
    }
}
