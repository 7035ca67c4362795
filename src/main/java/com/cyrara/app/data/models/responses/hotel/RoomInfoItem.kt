/*
 * Maps one room record from a JSON response through Gson, using each @SerializedName key to fill
 * the matching property. Every property is nullable and defaults to null, so a key missing from
 * the payload leaves that property null instead of failing the parse. Implementing Serializable
 * lets the object pass through Java serialization, as long as its nested item types are
 * serializable too.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.detail.AmenityDetailItem
import com.cyrara.app.data.models.responses.hotel.detail.BedSizeItem
import com.cyrara.app.data.models.responses.hotel.detail.BedTypeItem
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can call. Properties typed Any? take whatever JSON value arrives, and Gson turns it
 * into a map, list, string, number or boolean. A list property can be null, and so can each of its
 * elements.
 */
data class RoomInfoItem(
    @SerializedName("child_occupancies")
    val childOccupancies: Int? = null,
    @SerializedName("amenity_list")
    val amenityList: List<AmenityDetailItem?>? = null,
    @SerializedName("adult_occupancies")
    val adultOccupancies: Int? = null,
    @SerializedName("rack_rate")
    val rackRate: Float? = null,
    @SerializedName("no_of_room")
    val noOfRoom: Int? = null,
    @SerializedName("hotel")
    val hotel: Any? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("hotel_source")
    val hotelSource: Int? = null,
    @SerializedName("room_type_name")
    val roomTypeName: String? = null,
    @SerializedName("bed_size")
    val bedSize: List<BedSizeItem?>? = null,
    @SerializedName("images")
    val images: List<Int?>? = null,
    @SerializedName("smoking_allowed")
    val smokingAllowed: Boolean? = null,
    @SerializedName("gz_room_view")
    val gzRoomView: String? = null,
    @SerializedName("bar_rate")
    val barRate: Any? = null,
    @SerializedName("bed_type")
    val bedType: List<BedTypeItem?>? = null,
    @SerializedName("room_size_in_squire_feet")
    val roomSizeInSquireFeet: Int? = null,
    @SerializedName("max_occupancies")
    val maxOccupancies: Int? = null,
    @SerializedName("bed_description")
    val bedDescription: String? = null,
    @SerializedName("bed_type_code")
    val bedTypeCode: String? = null,
    @SerializedName("room_characteristics_information")
    val roomCharacteristicsInformation: String? = null,
    @SerializedName("number_of_beds")
    val numberOfBeds: Int? = null,
    @SerializedName("gz_characteristics_information")
    val gzCharacteristicsInformation: Any? = null,
    @SerializedName("room_name")
    val roomName: String? = null,
    @SerializedName("is_activated")
    val isActivated: Boolean? = null,
    @SerializedName("extra_bed")
    val extraBed: Int? = null,
    @SerializedName("room_code_for_source")
    val roomCodeForSource: String? = null,
    @SerializedName("room_type")
    val roomType: Int? = null
) : Serializable
