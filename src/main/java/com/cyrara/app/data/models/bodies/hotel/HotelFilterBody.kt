/*
 * Holds the hotel search filters that Gson writes into a request body, using the snake_case keys
 * from each SerializedName annotation. Most filters are nullable lists, strings or flags.
 * search_id and offset must always be given. offset is the only field declared var, so it can be
 * reassigned on an existing instance while every other filter stays fixed.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.BoardType
import com.cyrara.app.data.models.responses.hotel.HotelChain
import com.cyrara.app.data.models.responses.hotel.NearbyLandmarkListItem
import com.cyrara.app.data.models.responses.hotel.NearbyTerminalsListItem
import java.io.Serializable

/**
 * Four lists start empty rather than null unless a value is passed: terminals, landmarks, board
 * types and hotel chains. platform_type defaults to ANDROID. Data class equality and copy cover
 * every field, including offset, and Serializable lets the whole filter be passed as one value.
 */
data class HotelFilterBody(
    @SerializedName("amenity_tag_list") val amenityTagList: List<Int>?,
    @SerializedName("offset") var offset: Int,
    @SerializedName("facility_tag_list") val facilityTagList: List<Int>?,
    @SerializedName("accommodation_type_list") val accommodationTypeList: List<Int>?,
    @SerializedName("nearby_terminals_list") val nearbyTerminalsList: List<NearbyTerminalsListItem?>? = ArrayList(),
    @SerializedName("sort_by") val sortBy: String?,
    @SerializedName("neighbourhood_area_list") val neighbourhoodAreaList: List<String>?,
    @SerializedName("search_id") val searchId: Int,
    @SerializedName("max_price") val maxPrice: String?,
    @SerializedName("platform_type") val platformType: String? = "ANDROID",
    @SerializedName("min_price") val minPrice: String?,
    @SerializedName("nearby_landmark_list") val nearbyLandmarkList: List<NearbyLandmarkListItem?>? = ArrayList(),
    @SerializedName("board_type_list") val boardTypeList: List<BoardType?>? = ArrayList(),
    @SerializedName("hotel_chain_list") val hotelChainList: List<HotelChain?>? = ArrayList(),
    @SerializedName("star_rating_list") val starRatingList: List<Float>?,
    @SerializedName("hotel_name") val hotelName: String?,
    @SerializedName("popular") val popular: Boolean?,
    @SerializedName("budget_friendly") val budgetFriendly: Boolean?,
    @SerializedName("trending") val trending: Boolean?,
    @SerializedName("top_selling") val topSelling: Boolean?,
    @SerializedName("hotel_guest_rating_list") val hotelGuestRatingList: List<Float>?,
) : Serializable
