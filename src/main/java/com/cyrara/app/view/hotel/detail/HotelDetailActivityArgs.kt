/*
 * Turns a Bundle into typed arguments for the hotel detail screen: a detail request body and the
 * search parameters it came from. fromBundle reads hotelBody first, then hotelSearchParams. Each
 * value must pass the same three checks in turn: the key is present, the type can be stored in a
 * Bundle, and the value is non-null. The first check that fails throws, and no instance is built.
 */
package com.cyrara.app.view.hotel.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import java.io.Serializable

/**
 * Both fields are non-null, so an instance exists only after fromBundle has passed every check, or
 * when a caller builds it directly.
 */
data class HotelDetailActivityArgs(
    val hotelBody: HotelDetailRequestBody,
    val hotelSearchParams: HotelSearchBody
) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): HotelDetailActivityArgs {
            // A missing key and a key mapped to null fail with different messages: this check
            // covers absence, and the later null check covers an explicit null.
            if (!bundle.containsKey("hotelBody")) {
                throw IllegalArgumentException("Required argument \"hotelBody\" is missing and does not have an android:defaultValue")
            }
            // The condition tests the declared class, not the stored value, so it gives the same
            // answer on every call; the cast below still throws ClassCastException if the Bundle
            // holds some other type under this key.
            val hotelBody = if (Parcelable::class.java.isAssignableFrom(
                    HotelDetailRequestBody::class.java
                ) || Serializable::class.java.isAssignableFrom(
                    HotelDetailRequestBody::class.java
                )
            ) {
                bundle.get("hotelBody") as HotelDetailRequestBody?
            } else {
                throw UnsupportedOperationException(
                    HotelDetailRequestBody::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (hotelBody == null) {
                throw IllegalArgumentException("Argument \"hotelBody\" is marked as non-null but was passed a null value.")
            }
            // Reached only after hotelBody has passed, so a Bundle missing both keys reports
            // hotelBody.
            if (!bundle.containsKey("hotelSearchParams")) {
                throw IllegalArgumentException("Required argument \"hotelSearchParams\" is missing and does not have an android:defaultValue")
            }
            val hotelSearchParams = if (Parcelable::class.java.isAssignableFrom(
                    HotelSearchBody::class.java
                ) || Serializable::class.java.isAssignableFrom(
                    HotelSearchBody::class.java
                )
            ) {
                bundle.get("hotelSearchParams") as HotelSearchBody?
            } else {
                throw UnsupportedOperationException(
                    HotelSearchBody::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (hotelSearchParams == null) {
                throw IllegalArgumentException("Argument \"hotelSearchParams\" is marked as non-null but was passed a null value.")
            }
            return HotelDetailActivityArgs(hotelBody, hotelSearchParams)
        }
    }
}
