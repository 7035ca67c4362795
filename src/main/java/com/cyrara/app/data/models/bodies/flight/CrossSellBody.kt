/*
 * Cross-sell request body holding a booking ID, with delivery type defaulting to "ANDROID".
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName

data class CrossSellBody(
    @SerializedName("booking_id")
    private val bookingId: String? = null,
    @SerializedName("delivery_type")
    private val deliveryType: String? = "ANDROID"
)
