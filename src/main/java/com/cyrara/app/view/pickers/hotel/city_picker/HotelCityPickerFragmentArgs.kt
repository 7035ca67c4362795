/*
 * Reads the hotel city picker's one optional navigation argument, a Hit, back out of a Bundle.
 */
package com.cyrara.app.view.pickers.hotel.city_picker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.responses.hotel.Hit
import java.io.Serializable

data class HotelCityPickerFragmentArgs(val hotelLocationSearchResultsItem: Hit? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelCityPickerFragmentArgs {
            // The class loader is set so that a Parcelable Hit can be unmarshalled from the
            // bundle.
            bundle.classLoader = HotelCityPickerFragmentArgs::class.java.classLoader
            val hotelLocationSearchResultsItem: Hit?
            if (bundle.containsKey("hotelLocationSearchResultsItem")) {
                // A missing key yields null. A present key is read only when Hit implements
                // Parcelable or Serializable; otherwise the method throws.
                if (Parcelable::class.java.isAssignableFrom(Hit::class.java) || Serializable::class.java.isAssignableFrom(Hit::class.java)) {
                    hotelLocationSearchResultsItem = bundle.get("hotelLocationSearchResultsItem") as Hit?
                } else {
                    throw UnsupportedOperationException(Hit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                hotelLocationSearchResultsItem = null
            }
            return HotelCityPickerFragmentArgs(hotelLocationSearchResultsItem)
        }
    }
}
