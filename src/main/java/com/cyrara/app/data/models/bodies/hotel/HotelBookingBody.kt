/*
 * Builds the request body that creates a hotel booking, which Gson serializes using the key in
 * each annotation. It nests a BookingMeta and a list of BookingRoomItem entries. It also carries
 * the holder's contact details, pricing, package and source values.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.utils.AnalyticsTracker
import com.segment.analytics.AnalyticsContext
import java.io.Serializable

/**
 * When built in Kotlin without those arguments, platformType is "ANDROID" and context is read from
 * AnalyticsTracker's analytics instance at construction time, or null if there is none. Voucher is
 * a transient field, so Gson and Java serialization both skip it and it exists only in memory.
 * addon, bookingMeta and isAddon are vars and can be reassigned after construction.
 */
data class HotelBookingBody(
        @SerializedName("addon")
        var addon: List<AddonItem>? = ArrayList(),
        @SerializedName("aggregated_discount")
        val aggregatedDiscount: Any?,
        @SerializedName("booking_meta")
        var bookingMeta: BookingMeta?,
        @SerializedName("check_price_Id")
        val checkPriceId: String?,
        @SerializedName("discount")
        val discount: Int?,
        @SerializedName("holderFirstName")
        val holderFirstName: String?,
        @SerializedName("holderLastName")
        val holderLastName: String?,
        @SerializedName("holder_phone")
        val holderPhone: String?,
        @SerializedName("holder_phone_code")
        val holderPhoneCode: String?,
        @SerializedName("hotel_id")
        val hotelId: Int?,
        @SerializedName("is_addon")
        var isAddon: Boolean?,
        @SerializedName("is_packaging")
        val isPackaging: Boolean?,
        @SerializedName("package_details")
        val packageDetails: PackageDetails?,
        @SerializedName("payable_amount")
        val payableAmount: Int?,
        @SerializedName("platform_type")
        val platformType : String? = "ANDROID",
        @SerializedName("remark")
        val remark: String?,
        @SerializedName("rooms")
        val rooms: List<BookingRoomItem>?,
        @SerializedName("searchID")
        val searchID: Int?,
        @SerializedName("source")
        val source: Int?,
        @field:Transient
        @SerializedName("voucher")
        val voucher: Voucher?,

        @SerializedName("context")
        val context :  AnalyticsContext? = AnalyticsTracker.analytics?.analyticsContext
) : Serializable
