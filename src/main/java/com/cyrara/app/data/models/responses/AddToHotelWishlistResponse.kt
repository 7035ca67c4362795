/*
 * Holds a hotel wishlist reply: error, status and one HotelWishlistResult read from "result", all
 * read-only and nullable, and Serializable so it can travel through Java serialization.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.HotelWishlistResult
import java.io.Serializable

data class AddToHotelWishlistResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("result")
    val hotelWishlistResult: HotelWishlistResult? = null
) : Serializable
