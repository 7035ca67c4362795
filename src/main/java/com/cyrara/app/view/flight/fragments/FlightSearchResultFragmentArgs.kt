/*
 * Reads the search result screen's one required argument, a SearchParams under "searchParam", back
 * out of a Bundle.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.flight.SearchParams
import java.io.Serializable

data class FlightSearchResultFragmentArgs(
    val searchParam: SearchParams
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightSearchResultFragmentArgs {
            // Needed so the Bundle can unpack app classes such as SearchParams when it is read.
            bundle.setClassLoader(FlightSearchResultFragmentArgs::class.java.classLoader)
            val __searchParam : SearchParams?
            if (bundle.containsKey("searchParam")) {
                if (Parcelable::class.java.isAssignableFrom(SearchParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(SearchParams::class.java)) {
                    // A stored value of some other non-null type fails this cast with
                    // ClassCastException.
                    __searchParam = bundle.get("searchParam") as SearchParams?
                } else {
                    throw UnsupportedOperationException(SearchParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__searchParam == null) {
                    throw IllegalArgumentException("Argument \"searchParam\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"searchParam\" is missing and does not have an android:defaultValue")
            }
            return FlightSearchResultFragmentArgs(__searchParam)
        }
    }
}
