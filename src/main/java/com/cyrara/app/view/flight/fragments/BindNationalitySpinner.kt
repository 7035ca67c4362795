/*
 * Copies each nationality's name onto the end of the given list, then on the main dispatcher wraps
 * that list in a dropdown ArrayAdapter for the nationality spinner.
 */
package com.cyrara.app.view.flight.fragments

import android.widget.ArrayAdapter
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.Nationality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaxFormFragment.bindNationalitySpinner(
    it: List<Nationality>,
    nationalities: ArrayList<String>
) {
    for (nationality in it) {
        nationalities.add(nationality.name)
    }
    // Setting the adapter touches views, so this step switches to the main thread.
    withContext(Dispatchers.Main) {
        checkIfFragmentAttached {
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_menu_item,
                nationalities
            ).also { adapter ->
                binding.nationalitySpinner.setAdapter(adapter)
            }
        }
    }
}
