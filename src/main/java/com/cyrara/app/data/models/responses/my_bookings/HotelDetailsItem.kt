/*
 * Holds one booked hotel stay as parsed by Gson: references, holder contact, hotel address and
 * image, rooms, check-in and check-out strings, fees and policies. Snake_case JSON keys map to
 * camelCase properties, and fields missing from the JSON stay null.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.hotel.BookingRoomItem
import com.cyrara.app.data.models.responses.hotel.HotelAddress
import java.io.Serializable

data class HotelDetailsItem(
    @SerializedName("client_reference") val clientReference: String? = null,
    @SerializedName("booking_reference") val bookingReference: String? = null,
    @SerializedName("hotel_name") val hotelName: String? = null,
    @SerializedName("hotel_address") val hotelAddress: HotelAddress? = null,
    val holder: String? = null,
    @SerializedName("holder_phone") val holderPhone: String? = null,
    @SerializedName("holder_email") val holderEmail: String? = null,
    val rooms: List<BookingRoomItem>? = null,
    @SerializedName("check_in") val checkIn: String? = null,
    @SerializedName("check_out") val checkOut: String? = null,
    @SerializedName("hotel_image") val hotelImage: String? = null,
    @SerializedName("check_in_instruction") var checkInInstruction: String? = null,
    @SerializedName("check_in_special_instruction") var checkInSpecialInstruction: String? = null,
    @SerializedName("mandatory_fees") var mandatoryFees: String? = null,
    @SerializedName("optional_fees") var optionalFees: String? = null,
    @SerializedName("hotel_policies") var hotelPolicies: ArrayList<HotelBookingPolicy>? = null,
    @SerializedName("tax_rate") val taxRate: Float? = null
) : Serializable {
    /**
     * Counts every pax entry across all rooms, so two rooms holding 2 and 1 paxes give 3.
     */
    fun countPassengers(): Int {
        var total = 0
        // Safe calls make a null room list, or a room with null paxes, add nothing, so an empty
        // booking returns 0.
        rooms?.forEach { room ->
            room.paxes?.forEach { pax ->
                total++
            }
        }
        return total
    }
}
