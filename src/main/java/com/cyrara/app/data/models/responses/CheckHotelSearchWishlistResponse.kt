/*
 * Gson fills this hotel wishlist check reply. Its "result" key holds a JSON array, parsed into a
 * List of CheckHotelWishlistResult, which may be null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.CheckHotelWishlistResult

data class CheckHotelSearchWishlistResponse(
    @SerializedName("error")
    val error: Error?=null,
    @SerializedName("status")
    val status: Boolean?=null,
    @SerializedName("result")
    val hotelWishlistResult: List<CheckHotelWishlistResult>? = null
):java.io.Serializable
