/*
 * Rebuilds the hotel date picker's navigation arguments from a Bundle and insists on a non-null
 * DatePickerParams stored under the key dateData.
 */
package com.cyrara.app.view.pickers.hotel.date_picker

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams

import java.io.Serializable

data class HotelDatePickerFragmentArgs(
    val dateData: DatePickerParams
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelDatePickerFragmentArgs {
            // Sets the class loader so the stored value can be read back as the app's own class.
            bundle.classLoader = HotelDatePickerFragmentArgs::class.java.classLoader
            val __dateData : DatePickerParams?
            if (bundle.containsKey("dateData")) {
                // This type check runs at runtime; if DatePickerParams is neither Parcelable nor
                // Serializable, reading is refused with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DatePickerParams::class.java) || Serializable::class.java.isAssignableFrom(DatePickerParams::class.java)) {
                    __dateData = bundle.get("dateData") as DatePickerParams?
                } else {
                    throw UnsupportedOperationException(DatePickerParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so the
                // returned args always carry a value.
                if (__dateData == null) {
                    throw IllegalArgumentException("Argument \"dateData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dateData\" is missing and does not have an android:defaultValue")
            }
            return HotelDatePickerFragmentArgs(__dateData)
        }
    }
}
