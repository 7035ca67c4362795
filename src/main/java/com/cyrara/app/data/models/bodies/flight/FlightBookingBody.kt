/*
 * Builds the flight booking request by gathering amounts, search key, revalidation ID, the chosen
 * flight, passengers, add-ons and booking metadata in one object, then turning it into an OkHttp
 * JSON body. toRequestBody serializes the object with Gson, reparses the output as a tree, removes
 * each passenger's index field and sends the result as UTF-8 JSON.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.FlightBookingMeta
import com.cyrara.app.utils.AnalyticsTracker
import com.segment.analytics.AnalyticsContext
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The context default is taken from AnalyticsTracker when the object is built, and is null
 * whenever AnalyticsTracker.analytics is null.
 */
data class FlightBookingBody(
    @field:SerializedName("addon")
    val addon: ArrayList<AddonItem>,
    @field:SerializedName("aggregated_discount")
    private var aggregatedDiscount: Int?,
    @field:SerializedName("flight_discount")
    private var flightDiscount: Int?,
    @SerializedName("is_addon")
    var isAddon: Boolean? = false,
    @field:SerializedName("payable_amount")
    private var payableAmount: Int?,
    @SerializedName("platform_type")
    private var platformType: String? = "ANDROID",
    @field:SerializedName("search_key")
    private var searchKey: String,
    @field:SerializedName("total_amount")
    private var totalAmount: Int?,
    @field:SerializedName("revalidate_id")
    private var revalidateId: Int?,
    @field:SerializedName("flight_details")
    private var flightsResultsItem: FlightResultsItem?,
    @field:SerializedName("paxes")
    private var paxes: List<PaxItemFlightBooking>,
    @field:SerializedName("addon_ancillaries")
    private val addonAncillaries: AddonAncillaries?,
    @field:SerializedName("context")
    private var context: AnalyticsContext? = AnalyticsTracker.analytics?.analyticsContext,
    @field:SerializedName("booking_meta")
    private val bookingMeta: FlightBookingMeta?
) : Serializable {
    /**
     * A no-argument constructor that fills every required parameter with an empty or null value,
     * while platform type, isAddon and context keep their declared defaults.
     */
    constructor() : this(
        addon = ArrayList(),
        aggregatedDiscount = null,
        flightDiscount = null,
        payableAmount = null,
        searchKey = "",
        totalAmount = null,
        revalidateId = null,
        flightsResultsItem = null,
        paxes = listOf(),
        addonAncillaries = null,
        bookingMeta = null
    )

    fun toRequestBody(): RequestBody {
        val json = Gson().toJson(this, FlightBookingBody::class.java)
        val jsonObject = JsonParser.parseString(json)
            .asJsonObject

        // Paxes is a non-null list, so Gson writes it as an array; with the no-argument
        // constructor it is empty, and the loop below does nothing.
        val paxesArray = jsonObject.getAsJsonArray("paxes")

        // Strip the "index" field from every pax before sending
        paxesArray.forEach {
            // Removing the field from the parsed tree drops index from the output without changing
            // the PaxItemFlightBooking objects themselves.
            it.asJsonObject.remove("index")
        }

        return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
