/*
 * Returns a function that asks Koin for the activity-shared FlightViewModel each time it runs,
 * handing over the state bundle supplier.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyrara.app.view.flight.FlightViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedStateViewModel

fun Fragment.sharedFlightViewModel(state: () -> Bundle): () -> FlightViewModel = {
    getSharedStateViewModel(null, state, clazz = FlightViewModel::class, parameters = null)
}
