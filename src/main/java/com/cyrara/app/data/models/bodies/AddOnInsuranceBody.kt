/*
 * Serializable data holder whose three optional fields Gson maps to snake_case JSON keys for
 * add-on insurance details.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddOnInsuranceBody(
    @SerializedName("destination_type")
    var destinationType: String? = null,
    @SerializedName("pax_count")
    var paxCount: Int? = null,
    @SerializedName("product_type")
    var productType: String? = null
) : Serializable
