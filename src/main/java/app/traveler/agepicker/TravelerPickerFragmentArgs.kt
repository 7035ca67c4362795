/*
 * Rebuilds the traveler picker's single required argument from a Bundle, failing with an exception
 * where the city picker would use a default.
 */
package app.traveler.agepicker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams
import java.io.Serializable

data class TravelerPickerFragmentArgs(
    val travelerParam: TravelerPickerParams
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TravelerPickerFragmentArgs {
            bundle.setClassLoader(TravelerPickerFragmentArgs::class.java.classLoader)
            val __travelerParam : TravelerPickerParams?
            if (bundle.containsKey("travelerParam")) {
                // A class that is neither Parcelable nor Serializable throws
                // UnsupportedOperationException before any read.
                if (Parcelable::class.java.isAssignableFrom(TravelerPickerParams::class.java) || Serializable::class.java.isAssignableFrom(TravelerPickerParams::class.java)) {
                    __travelerParam = bundle.get("travelerParam") as TravelerPickerParams?

                } else {
                    throw UnsupportedOperationException("${TravelerPickerParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The constructor has no default for travelerParam, so a missing key cannot fall
                // back to one.
                throw IllegalArgumentException("Required argument \"travelerParam\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected as well, which lets the non-null
            // constructor parameter take the value.
            if (__travelerParam == null) {
                throw IllegalArgumentException("Argument \"travelerParam\" is marked as non-null but was passed a null value.")
            }
            return TravelerPickerFragmentArgs(__travelerParam,)
        }
    }}
