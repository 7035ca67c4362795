/*
 * Wraps a wishlist delete reply. Here status comes before result in the constructor, and the
 * "result" key fills hotelWishlistResult regardless of that order.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.HotelWishlistDeleteResult

import java.io.Serializable

data class HotelWishlistDeleteResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("result")
    val hotelWishlistResult: HotelWishlistDeleteResult? = null

) : Serializable
