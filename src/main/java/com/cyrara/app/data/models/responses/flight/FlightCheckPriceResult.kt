/*
 * Gson model of a flight price check reply, flagging revalidation and price changes.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so options starts as an empty list when its key is missing, but an
 * explicit JSON null still sets it to null; the "id" key lands in checkPriceId.
 */
data class FlightCheckPriceResult(
    @SerializedName("id")
    var checkPriceId: Int? = null,
    @SerializedName("result")
    var result: String? = null,
    @SerializedName("options")
    var options: List<String>? = ArrayList(),
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("is_revalidated")
    val isRevalidated: Boolean? = null,
    @SerializedName("pricing_source_type")
    val pricingSourceType: String? = null,
    @SerializedName("has_price_changed")
    val hasPriceChanged: Boolean? = null
) : Serializable
