/*
 * Supplies FlightViewModel through Koin's getSharedStateViewModel, using the fragment as the
 * lookup point and the state lambda for the saved-state Bundle, each time it is invoked.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyrara.app.view.flight.FlightViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedStateViewModel

class FlightViewModelProvider(
    private val fragment: Fragment,
    private val state: () -> Bundle
) : () -> FlightViewModel {
    override fun invoke() =
        fragment.getSharedStateViewModel(null, state, clazz = FlightViewModel::class, parameters = null)
}
