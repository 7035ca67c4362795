/*
 * Pairs a booking id with a request type that defaults to "REFUND" rather than null when none is
 * passed.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PtrStatusBody(
    @SerializedName("booking_id")
    val bookingId: String? = null,
    @SerializedName("request_type")
    val requestType: String? = "REFUND"
): Serializable
