/*
 * Holds one hotel's detail as Gson reads it from JSON, where each property takes the value of the
 * key named in its @SerializedName annotation, not the Kotlin name. Nested objects and lists
 * become the other response types imported here. Times, coordinates and text policies stay as raw
 * strings, and nothing here parses or checks them. The class has no methods of its own, so any
 * reading order is fine. Kotlin's data class gives equals, hashCode and copy over every
 * constructor property. Implementing Serializable lets an instance go through Java serialization,
 * which also needs every value reachable from its fields to be serializable.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.BoardType
import com.cyrara.app.data.models.responses.hotel.NearbyInterestPointItem
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingPolicy
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, so
 * a key missing from the JSON keeps its default, for example isPopular stays false when
 * "is_popular" is absent, while every other field stays null. Gson writes fields by reflection, so
 * val properties such as categoryTag are filled as well. Properties typed Any? take whatever Gson
 * builds for that JSON value (a string, a Double for any number, a Boolean, a list or a map), so
 * callers must check the runtime type. The room_info object becomes a HashMap keyed by its JSON
 * keys.
 */
data class HotelDetailContent(
    @SerializedName("accommodation_type")
    var accommodationType: AccommodationType? = null,
    @SerializedName("block_days")
    var blockDays: Int? = null,
    @SerializedName("board_types")
    var boardTypes: List<BoardType>? = null,
    @SerializedName("cancellation_rules")
    var cancellationRules: List<CancellationRuleItem>? = null,
    @SerializedName("check_in_from_time")
    var checkInFromTime: String? = null,
    @SerializedName("check_in_to_time")
    var checkInToTime: String? = null,
    @SerializedName("check_out_from_time")
    var checkOutFromTime: String? = null,
    @SerializedName("check_out_to_time")
    var checkOutToTime: String? = null,
    @SerializedName("child_policy")
    var childPolicy: String? = null,
    @SerializedName("dida_hotel")
    var didaHotel: Any? = null,
    @SerializedName("extra_bed_cost")
    var extraBedCost: Any? = null,
    @SerializedName("facility_details_list")
    var facilityDetailsList: List<FacilityDetails>? = null,
    @SerializedName("hotel_address")
    var hotelAddress: HotelAddress? = null,
    @SerializedName("hotel_avg_user_rating")
    var hotelAvgUserRating: Any? = null,
    @SerializedName("hotel_guest_rating")
    var hotelGuestRating: HotelGuestReviewRating? = null,
    @SerializedName("check_in_instruction")
    var checkInInstruction: String? = null,
    @SerializedName("check_in_special_instruction")
    var checkInSpecialInstruction: String? = null,
    @SerializedName("mandatory_fees")
    var mandatoryFees: String? = null,
    @SerializedName("optional_fees")
    var optionalFees: String? = null,
    @SerializedName("hotel_policies")
    var hotelPolicies: ArrayList<HotelBookingPolicy>? = null,
    @SerializedName("hotel_beds_hotel")
    var hotelBedsHotel: Int? = null,
    @SerializedName("hotel_chain")
    var hotelChain: HotelChain? = null,
    @SerializedName("hotel_construction_year")
    var hotelConstructionYear: Int? = null,
    @SerializedName("hotel_details_description")
    var hotelDetailsDescription: String? = null,
    @SerializedName("hotel_licence_information")
    var hotelLicenceInformation: Any? = null,
    @SerializedName("hotel_name")
    var hotelName: String? = null,
    @SerializedName("hotel_no_of_floor")
    var hotelNoOfFloor: Int? = null,
    @SerializedName("hotel_no_of_rooms")
    var hotelNoOfRooms: Int? = null,
    @SerializedName("hotel_popularity")
    var hotelPopularity: Float? = null,
    @SerializedName("hotel_rating_from_diffrent_source")
    var hotelRatingFromDiffrentSource: Any? = null,
    @SerializedName("hotel_star_rating")
    var hotelStarRating: HotelStarRating? = null,
    @SerializedName("hotel_website")
    var hotelWebsite: Any? = null,
    @SerializedName("house_rules")
    var houseRules: String? = null,
    @SerializedName("images")
    var images: Images? = null,
    @SerializedName("is_airport_shuttle_available")
    var isAirportShuttleAvailable: Any? = null,
    @SerializedName("is_bookable")
    var isBookable: Boolean? = null,
    @SerializedName("is_car_parking_available")
    var isCarParkingAvailable: Any? = null,
    @SerializedName("is_family_friendly")
    var isFamilyFriendly: Any? = null,
    @SerializedName("is_free_breakfast_available")
    var isFreeBreakfastAvailable: Any? = null,
    @SerializedName("is_free_wifi_available")
    var isFreeWifiAvailable: Any? = null,
    @SerializedName("is_pets_allowed")
    var isPetsAllowed: Any? = null,
    @SerializedName("is_pool_available")
    var isPoolAvailable: Any? = null,
    @SerializedName("is_smoking_friendly")
    var isSmokingFriendly: Any? = null,
    @SerializedName("language_spoken")
    var languageSpoken: List<*>? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("nearby_interest_points")
    var nearbyInterestPoints: List<NearbyInterestPointItem>? = null,
    @SerializedName("nearby_terminals")
    var nearbyTerminals: List<NearbyTerminal>? = null,
    @SerializedName("payment_type")
    var paymentType: List<PaymentType>? = null,

    @SerializedName("category_tag") val categoryTag: String? = null,
    @SerializedName("program_tag") val programTag: String? = null,
    @SerializedName("is_popular") var isPopular: Boolean? = false,
    @SerializedName("service_charge") var serviceCharge: Int? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("room_info") var roomInfoList: HashMap<String, RoomInfoItem>? = null,
    @SerializedName("wishlist") val wishlist: String? = null,
    @SerializedName("for_business") val forBusiness: Boolean? = null,
    @SerializedName("for_couples") val forCouples: Boolean? = null,
    @SerializedName("for_families") val forFamilies: Boolean? = null,
    @SerializedName("for_friends") val forFriends: Boolean? = null,
    @SerializedName("for_solo") val forSolo: Boolean? = null,
    @SerializedName("highlights") val highlights: String? = null

) : Serializable
