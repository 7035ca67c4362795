/*
 * Describes the navigation action from the hotel map search screen to the hotel detail activity.
 * It carries the chosen hotel's detail request and the current search parameters. A navigation
 * controller reads actionId to pick the graph action and arguments to get the Bundle for the
 * destination, which must look both values up under the keys used here.
 */
package com.cyrara.app.view.hotel.search.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import java.io.Serializable

internal data class ActionHotelMapSearchFragmentToHotelDetailActivity(
    val hotelBody: HotelDetailRequestBody,

    val hotelSearchParams: HotelSearchBody
) : NavDirections {
    /**
     * A new Bundle is built on every read. Each body is stored as Parcelable when its declared
     * class implements Parcelable, and as Serializable otherwise; the checks test the class types,
     * not the runtime objects.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(HotelDetailRequestBody::class.java)) {
                result.putParcelable("hotelBody", this.hotelBody as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HotelDetailRequestBody::class.java)) {
                result.putSerializable("hotelBody", this.hotelBody as Serializable)
            } else {
                // This is reached only when the body class implements neither interface, and then
                // reading arguments throws instead of returning a Bundle.
                throw UnsupportedOperationException(HotelDetailRequestBody::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
                result.putParcelable("hotelSearchParams", this.hotelSearchParams as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HotelSearchBody::class.java)) {
                result.putSerializable("hotelSearchParams", this.hotelSearchParams as Serializable)
            } else {
                throw UnsupportedOperationException(HotelSearchBody::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override val actionId: Int
        get() = R.id.action_hotelMapSearchFragment_to_hotelDetailActivity
}
