/*
 * Holds one hotel's content record as Gson parses it from JSON, with each property bound to its
 * snake_case key through @SerializedName. Nested objects such as star rating, address, chain,
 * images, room info (a map keyed by the JSON object's keys) and cancellation rules become their
 * own model types, so one Gson pass builds the whole tree. Most fields are read-only once parsed;
 * only hotelGuestRating and isPopular are var and can be reassigned afterwards. The Kotlin name
 * currency is read from the currency_code key.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.CancellationRuleItem
import com.cyrara.app.data.models.responses.hotel.detail.HotelGuestReviewRating
import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call. A
 * key missing from the JSON then keeps its default, but an explicit JSON null still overwrites it,
 * so isPopular is false only when the key is absent. Fields typed Any? get Gson's generic values
 * (a Double for any number, a String, a Boolean, or a LinkedTreeMap or list), so check the type
 * before casting. Latitude and longitude are strings and need parsing before maths. Data-class
 * equality covers the two var fields, so changing them alters equals and hashCode.
 */
data class Content(

    @SerializedName("hotel_star_rating")
    val hotelStarRating: HotelStarRating? = null,

    @SerializedName("facility_details_list")
    val facilityDetailsList: List<FacilityDetailsListItem>? = null,

    @SerializedName("accommodation_type")
    val accommodationType: AccommodationType? = null,

    @SerializedName("house_rules")
    val houseRules: String? = null,

    @SerializedName("hotel_guest_rating")
    var hotelGuestRating: HotelGuestReviewRating? = null,

    @SerializedName("is_smoking_friendly")
    val isSmokingFriendly: Any? = null,

    @SerializedName("latitude")
    val latitude: String? = null,

    @SerializedName("is_free_breakfast_available")
    val isFreeBreakfastAvailable: Any? = null,

    @SerializedName("hotel_construction_year")
    val hotelConstructionYear: Any? = null,

    @SerializedName("cancellation_rules")
    val cancellationRules: List<CancellationRuleItem>? = null,

    @SerializedName("room_info")
    val roomInfoItem: HashMap<String, RoomInfoItem>? = null,

    @SerializedName("is_bookable")
    val isBookable: Boolean? = null,

    @SerializedName("dida_hotel")
    val didaHotel: Any? = null,

    @SerializedName("hotel_address")
    val hotelAddress: HotelAddress? = null,

    @SerializedName("extra_bed_cost")
    val extraBedCost: Any? = null,

    @SerializedName("hotel_chain")
    val hotelChain: HotelChain? = null,

    @SerializedName("language_spoken")
    val languageSpoken: List<Any?>? = null,

    @SerializedName("is_airport_shuttle_available")
    val isAirportShuttleAvailable: Any? = null,

    @SerializedName("check_out_from_time")
    val checkOutFromTime: Any? = null,

    @SerializedName("hotel_website")
    val hotelWebsite: Any? = null,

    @SerializedName("check_in_to_time")
    val checkInToTime: Any? = null,

    @SerializedName("child_policy")
    val childPolicy: Any? = null,

    @SerializedName("hotel_no_of_rooms")
    val hotelNoOfRooms: Any? = null,

    @SerializedName("check_out_to_time")
    val checkOutToTime: Any? = null,

    @SerializedName("is_car_parking_available")
    val isCarParkingAvailable: Any? = null,

    @SerializedName("hotel_beds_hotel")
    val hotelBedsHotel: Int? = null,

    @SerializedName("is_free_wifi_available")
    val isFreeWifiAvailable: Any? = null,

    @SerializedName("board_types")
    val boardTypes: List<Any?>? = null,

    @SerializedName("longitude")
    val longitude: String? = null,

    @SerializedName("nearby_interest_points")
    val nearbyInterestPoints: List<NearbyInterestPointItem>? = null,

    @SerializedName("hotel_licence_information")
    val hotelLicenceInformation: Any? = null,

    @SerializedName("is_pool_available")
    val isPoolAvailable: Any? = null,

    @SerializedName("nearby_terminals")
    val nearbyTerminals: List<NearbyTerminalItem>? = null,

    @SerializedName("images")
    val images: List<ImagesItem>? = null,

    @SerializedName("hotel_policies")
    val hotelPolicies: List<Any?>? = null,

    @SerializedName("is_pets_allowed")
    val isPetsAllowed: Any? = null,

    @SerializedName("hotel_popularity")
    val hotelPopularity: Float? = null,

    @SerializedName("check_in_from_time")
    val checkInFromTime: Any? = null,

    @SerializedName("hotel_name")
    val hotelName: String? = null,

    @SerializedName("hotel_details_description")
    val hotelDetailsDescription: String? = null,

    @SerializedName("currency_code")
    val currency: String? = null,

    @SerializedName("category_tag")
    val categoryTag: String? = null,

    @SerializedName("program_tag")
    val programTag: String? = null,

    @SerializedName("is_popular")

    var isPopular: Boolean?  = false,

    @SerializedName("payment_type")
    val paymentType: List<Any?>? = null,

    @SerializedName("service_charge")
    val serviceCharge: Float? = null,

    @SerializedName("is_family_friendly")
    val isFamilyFriendly: Any? = null,

    @SerializedName("hotel_avg_user_rating")
    val hotelAvgUserRating: Any? = null,

    @SerializedName("hotel_rating_from_diffrent_source")
    val hotelRatingFromDiffrentSource: Any? = null,

    @SerializedName("hotel_no_of_floor")
    val hotelNoOfFloor: Any? = null,

    @SerializedName("status")
    val status: Boolean? = null,

    @SerializedName("for_business")
    val forBusiness: Boolean? = null,

    @SerializedName("for_couples")
    val forCouples: Boolean? = null,

    @SerializedName("for_families")
    val forFamilies: Boolean? = null,

    @SerializedName("for_friends")
    val forFriends: Boolean? = null,

    @SerializedName("for_solo")
    val forSolo: Boolean? = null
)
