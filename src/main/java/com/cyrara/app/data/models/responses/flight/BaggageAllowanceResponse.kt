/*
 * Models the two shapes a baggage allowance can take in a response as subtypes of one sealed type.
 * This lets the deserializer's list hold either shape and lets callers branch over both with an
 * exhaustive when.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed class BaggageAllowanceResponse : Serializable {


    /**
     * The older shape is a weight object plus a piece count carried as text.
     */
    data class BaggageAllowanceOld(

        @field:SerializedName("max_weight")
        val maxWeight: MaxWeight? = null,

        @field:SerializedName("number_of_pieces")
        val numberOfPieces: String? = null
    ) : BaggageAllowanceResponse()

    /**
     * The newer shape uses the same keys as BaggageAllowanceFlight, and its weight and quantity
     * fields also stay Any.
     */
    data class BaggageAllowance(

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
    ) : BaggageAllowanceResponse()
}
