/*
 * Carries a booking id, a modification type and free-text remarks, each serialized under its
 * snake_case JSON key.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MakeQuoteBody(
    @SerializedName("booking_id")
    val bookingId: String? = null,
    @SerializedName("mod_type")
    val modType: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null
):Serializable
