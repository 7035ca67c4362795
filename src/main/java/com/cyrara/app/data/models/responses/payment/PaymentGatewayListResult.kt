package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A payment gateway offered for a product; isSelected is set on the device, not by the server. */
data class PaymentGatewayListResult(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    var isSelected: Boolean = false
) : Serializable
