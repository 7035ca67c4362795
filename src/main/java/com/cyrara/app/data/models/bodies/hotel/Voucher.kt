/*
 * Carries the hotel and primary contact details shown on a booking voucher.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Email, fax, phone and contact email default to an empty string, while address, image and both
 * names default to null. A blank check must therefore handle both empty and null values.
 */
data class Voucher(
    @SerializedName("hotel_address") var hotelAddress: String? = null,
    @SerializedName("hotel_email") var hotelEmail: String? = "",
    @SerializedName("hotel_fax") var hotelFax: String? = "",
    @SerializedName("hotel_image") var hotelImage: String? = null,
    @SerializedName("hotel_name") var hotelName: String? = null,
    @SerializedName("hotel_phone") var hotelPhone: String? = "",
    @SerializedName("primary_contact_email") var primaryContactEmail: String? = "",
    @SerializedName("primary_contact_name") var primaryContactName: String? = null
) : Serializable
