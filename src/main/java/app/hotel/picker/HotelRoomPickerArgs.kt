/*
 * Carries the room picker's navigation argument and rebuilds it from a Bundle. fromBundle throws
 * when the key is absent, when the parameter type is neither Parcelable nor Serializable, or when
 * the stored value is null.
 */
package app.hotel.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import java.io.Serializable

data class HotelRoomPickerArgs(val hotelPickerParams: HotelRoomPickerParams) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelRoomPickerArgs {
            // Sets the app's class loader on the bundle before reading, so the stored parameter
            // object can be unmarshalled with app classes.
            bundle.classLoader = HotelRoomPickerArgs::class.java.classLoader
            if (!bundle.containsKey("hotelPickerParams")) {
                throw IllegalArgumentException("Required argument \"hotelPickerParams\" is missing and does not have an android:defaultValue")
            }
            // Checks the declared class, not the stored value, so the outcome is the same on every
            // call.
            if (!Parcelable::class.java.isAssignableFrom(HotelRoomPickerParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(HotelRoomPickerParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${HotelRoomPickerParams::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A key that is present but maps to null still fails here.
            val hotelPickerParams = bundle.get("hotelPickerParams") as HotelRoomPickerParams?
                ?: throw IllegalArgumentException(
                    "Argument \"hotelPickerParams\" is marked as non-null but was passed a null value."
                )


            return HotelRoomPickerArgs(hotelPickerParams)
        }
    }

    override fun toString(): String =
        StringBuilder("HotelTravelerPickerFragmentArgs(hotelPickerParams=")
            .append(hotelPickerParams)
            .append(')')
            .toString()
}
