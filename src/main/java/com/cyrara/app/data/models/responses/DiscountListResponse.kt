/*
 * Wraps a discount list reply: the JSON result array becomes discountList, and missing keys leave
 * fields null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount

data class DiscountListResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val discountList: List<Discount>? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
