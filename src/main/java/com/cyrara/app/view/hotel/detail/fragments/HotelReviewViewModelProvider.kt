/*
 * Resolves the activity-scoped HotelDetailViewModel through Koin, seeding its saved state from the
 * supplied arguments Bundle. Fragments under the same activity receive one shared instance.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedStateViewModel

class HotelReviewViewModelProvider(
    private val fragment: Fragment,
    private val argumentsProvider: () -> Bundle
) : () -> HotelDetailViewModel {
    override fun invoke(): HotelDetailViewModel {
        // requireActivity is evaluated when invoke runs, so this throws if the fragment is
        // detached at that moment.
        return fragment.getSharedStateViewModel(
            null,
            argumentsProvider,
            { fragment.requireActivity() },
            HotelDetailViewModel::class,
            null
        )
    }
}
