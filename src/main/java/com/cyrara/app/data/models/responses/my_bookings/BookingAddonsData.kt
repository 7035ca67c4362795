/*
 * Describes one add-on attached to a booking, as Gson maps it from the snake_case keys in the
 * annotations. Every field is a nullable val with a null default.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Price stays a String. Gson fills the Any-typed booking_details and invoice fields with generic
 * maps, lists or primitives, whatever the JSON holds there.
 */
data class BookingAddonsData(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("addon_type") val addonType: String? = null,
    @SerializedName("type_reference") val typeReference: TypeReference? = null,
    @SerializedName("addon_reference") val addonReference: String? = null,
    @SerializedName("booking_id") val bookingID: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("currency_code") val currencyCode: String? = null,
    @SerializedName("sell_region") val sellRegion: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("booking_details") val bookingDetails:Any? = null,
    @SerializedName("invoice") val invoice: Any? = null
) : Serializable
