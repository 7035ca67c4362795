/*
 * Holds the parameters of a hotel search and turns them into a JSON request body. Gson writes each
 * field under its serialized name, and the JSON tree is then edited before it is sent. Currency,
 * region and segment id take their defaults from PrefManager and the analytics context when an
 * instance is built. Both request-body methods drop traveller-type filters that are false, and one
 * of them also drops the geographic bound. The helper methods total rooms, guests, child ages and
 * room nights from the occupancies and the two dates.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.AnalyticsTracker

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Default arguments are evaluated at each constructor call, so later changes to PrefManager or the
 * analytics context do not reach an instance that already exists.
 */
data class HotelSearchBody(
    @field:SerializedName("hotel_id")
    var hotelId: Int? = null,
    @field:SerializedName("check_out_date")
    var checkOutDate: String? = null,
    @field:SerializedName("platform_type")
    var platformType: String? = "ANDROID",
    @field:SerializedName("occupancies")
    var occupancies: List<RoomParams>? = null,
    @field:SerializedName("sort_by")
    var sortBy: String? = "POPULARITY",
    @field:SerializedName("search_string")
    var searchString: String? = "",
    @field:SerializedName("slot_only")
    var slotOnly: Boolean? = false,
    @field:SerializedName("location_object")
    var locationObject: LocationObject? = null,
    @field:SerializedName("check_in_date")
    var checkInDate: String? = null,
    @field:SerializedName("currency")
    val currency: String = PrefManager.currency,
    @field:SerializedName("region")
    val region: String? = PrefManager.region.regionString,
    @field:SerializedName("segment_id")
    var segmentId: String? = AnalyticsTracker.analytics?.analyticsContext?.traits()?.anonymousId(),
    @field:SerializedName("for_business")
    var forBusiness: Boolean? = false,
    @field:SerializedName("for_couples")
    var forCouples: Boolean? = false,
    @field:SerializedName("for_families")
    var forFamilies: Boolean? = false,
    @field:SerializedName("for_friends")
    var forFriends: Boolean? = false,
    @field:SerializedName("for_solo")
    var forSolo: Boolean? = false,
    @field:SerializedName("geo_location_bound")
    var geoLocationBound: List<List<Double>>? = null
) : Serializable {
    companion object {
        /**
         * Makes a shallow copy: the new object points to the same occupancies list, location
         * object and bound list. Currency and region are passed in explicitly, so they are copied
         * from the source rather than read again from PrefManager.
         */
        fun copy(body: HotelSearchBody) =
            HotelSearchBody(
                body.hotelId,
                body.checkOutDate,
                body.platformType,
                body.occupancies,
                body.sortBy,
                body.searchString,
                body.slotOnly,
                body.locationObject,
                body.checkInDate,
                body.currency,
                body.region,
                body.segmentId,
                forBusiness = body.forBusiness,
                forCouples = body.forCouples,
                forFamilies = body.forFamilies,
                forFriends = body.forFriends,
                forSolo = body.forSolo,
                geoLocationBound = body.geoLocationBound
            )
    }

    fun toRequestBody(): RequestBody {
        // Serializes the object and parses the text back into a tree so that single keys can be
        // removed. With its default settings Gson leaves null fields out of the output.
        val json = JsonParser.parseString(Gson().toJson(this, HotelSearchBody::class.java))

        // Filters that are switched off are left out of the request
        if (forBusiness == false) {
            // Only an explicit false is removed here. Null was already omitted by Gson, and true
            // is sent as is.
            json.asJsonObject.remove("for_business")
        }
        if (forCouples == false) {
            json.asJsonObject.remove("for_couples")
        }
        if (forFamilies == false) {
            json.asJsonObject.remove("for_families")
        }
        if (forFriends == false) {
            json.asJsonObject.remove("for_friends")
        }
        if (forSolo == false) {
            json.asJsonObject.remove("for_solo")
        }


        // The edited tree is sent as UTF-8 JSON.
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    // Does the same as toRequestBody, and also removes geo_location_bound whatever its value.
    fun toRequestBodyWithoutGeoBound(): RequestBody {
        val json = JsonParser.parseString(Gson().toJson(this, HotelSearchBody::class.java))
        if (forBusiness == false) {
            json.asJsonObject.remove("for_business")
        }
        if (forCouples == false) {
            json.asJsonObject.remove("for_couples")
        }
        if (forFamilies == false) {
            json.asJsonObject.remove("for_families")
        }
        if (forFriends == false) {
            json.asJsonObject.remove("for_friends")
        }
        if (forSolo == false) {
            json.asJsonObject.remove("for_solo")
        }

        // If the key is absent because the bound was null, removing it has no effect.
        json.asJsonObject.remove("geo_location_bound")

        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    // A null occupancies list counts as one room, but an empty list gives 0.
    fun getRoomCount() = occupancies?.size ?: 1

    // Returns 0 when occupancies is null, unlike getRoomCount, which returns 1.
    fun getTotalAdults(): Int {
        var totalAdults = 0

        occupancies?.forEach {
            totalAdults += it.adults
        }

        return totalAdults
    }

    fun getTotalChildren(): Int {
        var totalChildren = 0

        occupancies?.forEach {
            totalChildren += it.children
        }

        return totalChildren
    }

    fun getTotalGuests(): Int {
        var totalGuests = 0

        occupancies?.forEach {
            // Each room's total comes from RoomParams.getTotalGuests.
            totalGuests += it.getTotalGuests()
        }

        return totalGuests
    }

    // Joins the child ages of all rooms, in room order, with commas. For example, rooms with ages
    // [5, 8] and [3] give "5,8,3".
    fun buildOccupancyString(): String {
        var childAgeString = ""
        occupancies?.forEach { paramList ->
            paramList.childAgeList.forEach { ageInInt ->
                childAgeString += "$ageInInt,"
            }
        }
        // Drops the trailing comma. When there are no children, the result stays empty.
        if (childAgeString != "") {
            childAgeString = childAgeString.substring(0, childAgeString.length - 1)
        }

        return childAgeString
    }

    // Returns rooms times nights. For example, 2 rooms with a check-out three days after check-in
    // give 6.
    fun getRoomNights(): Int {
        val roomCount = getRoomCount()
        //getting room night and counting nights
        val str_date_one: String = checkInDate!!
        val str_date_two: String = checkOutDate!!
        // If parsing fails, nights keeps this value and the result equals the room count.
        var nights = "1"

        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // Using UTC means a daylight-saving change between the two dates cannot shift the
            // difference away from whole days.
            formatter.timeZone = TimeZone.getTimeZone("UTC")

            val date_one = formatter.parse(str_date_one)
            val date_two = formatter.parse(str_date_two)

            val diff = date_two!!.time - date_one!!.time

            // toDays truncates toward zero.
            nights = TimeUnit.MILLISECONDS.toDays(diff).toString()

        } catch (e: Exception) {
        }
        return roomCount * nights.toInt()


    }
}
