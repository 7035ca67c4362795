/*
 * Carries the filter options the server returns for a hotel search: name lists, price bounds, tag,
 * landmark, terminal, chain and rating lists, all parsed by Gson and each left null when its key
 * is absent.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

/**
 * currency has no SerializedName, so Gson reads it from a JSON key spelled exactly currency;
 * boardTypeList is typed Any, so Gson fills it with untyped values such as maps, strings or
 * numbers.
 */
data class HotelFilterResponseResult(

    @SerializedName("hotel_name_list")
    val hotelNameList: List<String>? = null,

    @SerializedName("max_price")
    val maxPrice: Double? = null,

    @SerializedName("amenity_tag_list")
    val amenityTagList: List<AmenityTagListItem>? = null,

    @SerializedName("min_price")
    val minPrice: Double? = null,

    @SerializedName("facility_tag_list")
    val facilityTagList: List<FacilityTagsItem>? = null,

    @SerializedName("nearby_landmark_list")
    val nearbyLandmarkList: List<NearbyLandmarkListItem>? = null,

    @SerializedName("accommodation_type_list")
    val accommodationTypeList: List<AccommodationType>? = null,

    @SerializedName("board_type_list")
    val boardTypeList: List<Any>? = null,

    @SerializedName("nearby_terminals_list")
    val nearbyTerminalsList: List<NearbyTerminalsListItem>? = null,

    @SerializedName("popular_filter")
    val popularFilterList: List<HotelPopularFilterItem>? = null,

    @SerializedName("hotel_chain_list")
    val hotelChainList: List<HotelChain>? = null,

    @SerializedName("star_rating_list")
    val starRatingList: List<Float>? = null,

    @SerializedName("hotel_guest_rating_list")
    val guestRatingList: List<Float>? = null,

    @SerializedName("neighbourhood_area_list")
    val neighbourhoodAreaList: List<String>? = null,

    val currency: String? = null
)
