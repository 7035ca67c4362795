/*
 * Holds the hotel snapshot embedded in a wishlist entry, as Gson decodes it from snake_case JSON
 * keys into nullable properties that default to null.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.HotelAddress
import com.cyrara.app.data.models.responses.hotel.detail.HotelGuestReviewRating
import com.cyrara.app.data.models.responses.hotel.detail.HotelStarRating
import java.io.Serializable

/**
 * Name, star rating, address and guest rating are var, so they can be reassigned after decoding;
 * the facility and image lists are read-only and may hold null items.
 */
data class AllHotelWishlistProductData(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("hotel_name")
    var hotelName: String? = null,

    @SerializedName("hotel_star_rating")
    var hotelStarRating: HotelStarRating? = null,

    @SerializedName("hotel_address")
    var hotelAddress: HotelAddress? = null,

    @SerializedName("facility_details_list")
    val facilityDetailsList: List<FacilityDetailsListItem?>? = null,

    @SerializedName("images")
    val images: List<ImagesItem?>? = null,

    @SerializedName("hotel_guest_rating")
    var hotelGuestRating: HotelGuestReviewRating? = null,
): Serializable
