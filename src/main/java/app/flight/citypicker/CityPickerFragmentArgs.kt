/*
 * Rebuilds the city picker's navigation arguments from a Bundle. fromBundle reads each key on its
 * own and, when a key is absent, uses the same default as the constructor: null for the airports,
 * item and origin, true for isFrom, false for isMultiCity and -1 for itemPosition. The object
 * arguments are read with an untyped get and a cast, after a check that their classes can be
 * stored in a Bundle.
 */
package app.flight.citypicker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.responses.flight.Airport
import java.io.Serializable

data class CityPickerFragmentArgs(
    val fromCity: Airport? = null,
    val toCity: Airport? = null,
    val multiCityItem: MultiCityItem? = null,
    val isFrom: Boolean = true,
    val isMultiCity: Boolean = false,
    val itemPosition: Int = -1,
    val origin: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CityPickerFragmentArgs {
            // Set before any read so Parcelable values inside the Bundle can be rebuilt with this
            // app's classes.
            bundle.setClassLoader(CityPickerFragmentArgs::class.java.classLoader)
            val __fromCity: Airport?
            if (bundle.containsKey("from_city")) {
                // Checked only when the key is present; a class that is neither Parcelable nor
                // Serializable ends in UnsupportedOperationException rather than a read.
                if (Parcelable::class.java.isAssignableFrom(Airport::class.java) || Serializable::class.java.isAssignableFrom(
                        Airport::class.java
                    )
                ) {
                    // A key stored with a null value gives null here, the same as a missing key; a
                    // value of another class fails the cast with ClassCastException.
                    __fromCity = bundle.get("from_city") as Airport?
                } else {
                    throw UnsupportedOperationException("${Airport::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __fromCity = null
            }
            val __toCity: Airport?
            if (bundle.containsKey("to_city")) {
                if (Parcelable::class.java.isAssignableFrom(Airport::class.java) || Serializable::class.java.isAssignableFrom(
                        Airport::class.java
                    )
                ) {
                    __toCity = bundle.get("to_city") as Airport?
                } else {
                    throw UnsupportedOperationException("${Airport::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __toCity = null
            }
            val __multiCityItem: MultiCityItem?
            if (bundle.containsKey("multiCityItem")) {
                if (Parcelable::class.java.isAssignableFrom(MultiCityItem::class.java) || Serializable::class.java.isAssignableFrom(
                        MultiCityItem::class.java
                    )
                ) {
                    __multiCityItem = bundle.get("multiCityItem") as MultiCityItem?
                } else {
                    throw UnsupportedOperationException("${MultiCityItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __multiCityItem = null
            }
            val __isFrom: Boolean = if (bundle.containsKey("isFrom")) {
                // Bundle.getBoolean returns false when the stored value is not a Boolean, so a
                // mistyped entry turns isFrom to false, not to its default true.
                bundle.getBoolean("isFrom")
            } else {
                true
            }
            val __isMultiCity: Boolean = if (bundle.containsKey("isMultiCity")) {
                bundle.getBoolean("isMultiCity")
            } else {
                false
            }
            val __itemPosition: Int = if (bundle.containsKey("itemPosition")) {
                // A stored value that is not an Int reads as 0 here, not as the default -1.
                bundle.getInt("itemPosition")
            } else {
                -1
            }
            val __origin: String? = if (bundle.containsKey("origin")) {
                bundle.getString("origin")
            } else {
                null
            }
            return CityPickerFragmentArgs(__fromCity, __toCity, __multiCityItem, __isFrom, __isMultiCity, __itemPosition, __origin)
        }
    }}
