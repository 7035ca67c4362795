/*
 * Maps one flight's baggage allowance from keys such as "CarryOn" and "CheckIn" into nullable
 * fields.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The four weight and quantity fields are typed Any, so Gson keeps whatever JSON arrives, such as
 * a Double for a number, and callers must check the type.
 */
data class BaggageAllowanceFlight(
    @SerializedName("Type")
    val type: String? = null,

    @SerializedName("CarryOn")
    val carryOn: Boolean? = null,

    @SerializedName("CheckIn")
    val checkIn: Boolean? = null,

    @SerializedName("Metrics")
    val metrics: String? = null,

    @SerializedName("CarryOnBaggageWeight")
    val carryOnBaggageWeight: Any? = null,

    @SerializedName("CheckInBaggageWeight")
    val checkInBaggageWeight: Any? = null,

    @SerializedName("CarryOnBaggageQuantity")
    val carryOnBaggageQuantity: Any? = null,

    @SerializedName("CheckInBaggageQuantity")
    val checkInBaggageQuantity: Any? = null
) : Serializable
