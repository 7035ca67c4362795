/*
 * Resolves the HotelDetailViewModel2 through Koin with no qualifier, scoped to the fragment's
 * activity, so every caller under that activity shares one instance.
 */
package com.cyrara.app.view.hotel.detail.fragments

import androidx.fragment.app.Fragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel2
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class HotelDetailViewModel2Provider(
    private val fragment: Fragment
) : () -> HotelDetailViewModel2 {
    override fun invoke(): HotelDetailViewModel2 =
        fragment.getSharedViewModel(null)
}
