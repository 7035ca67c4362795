/*
 * Holds a full hotel wishlist reply: error, status and one AllHotelWishlistResult, each bound to
 * its JSON field inline, with the class Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.AllHotelWishlistResult
import java.io.Serializable

data class AllHotelWishlistResponse(
    @SerializedName("error") val error: Error? = null,
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("result") val allHotelWishlistResult: AllHotelWishlistResult? = null
) : Serializable
