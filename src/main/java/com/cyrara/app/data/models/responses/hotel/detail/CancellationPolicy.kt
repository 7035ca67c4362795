package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, as it nests in HotelBookingDetailsResult. "from" stays an unparsed string, and
 * "amount" is a Float.
 */
data class CancellationPolicy(
    @SerializedName("amount")
    var amount: Float? = null,

    @SerializedName("from")
    var from: String? = null
): Serializable
