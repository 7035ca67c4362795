/*
 * Supplies the flight view model lazily through Koin, taken from the store of the owner that
 * `ownerProducer` returns. This lets fragments that share that owner share one instance.
 */
package com.cyrara.app.view.flight.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.cyrara.app.view.flight.FlightViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.qualifier.Qualifier

class SharedStateViewModelProvider(
    private val fragment: Fragment,
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> FlightViewModel {

    private val qualifier: Qualifier? = null

    /**
     * Uses no qualifier, an empty saved state and no extra parameters.
     */
    override fun invoke(): FlightViewModel =
        fragment.getSharedStateViewModel(
            qualifier,
            emptyState(),
            ownerProducer,
            FlightViewModel::class,
            null
        )
}
