/*
 * Models one lost-baggage protection option parsed from snake_case keys. Every field is nullable
 * and read-only. Amounts such as price, totalPrice and bagCoverage stay as strings, since this
 * class has no parsing helper for them.
 */
package com.cyrara.app.data.models.responses.addon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LostBaggageProtectionItem(

    @field:SerializedName("bag_coverage") val bagCoverage: String? = null,

    @field:SerializedName("code") val code: String? = null,

    @field:SerializedName("currency_code") val currencyCode: String? = null,

    @field:SerializedName("flight_type") val flightType: String? = null,

    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("price") val price: String? = null,
    @field:SerializedName("total_price") val totalPrice: String? = null,
    @field:SerializedName("total_pax_count") val totalPaxCount: Int? = null,

    @field:SerializedName("region") val region: String? = null,

    ) : Serializable
