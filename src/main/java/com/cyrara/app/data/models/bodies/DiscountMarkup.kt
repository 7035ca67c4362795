/*
 * Gson model for one markup rule, with every field nullable and null by default.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * markupAmount arrives as a String but markupMaxAmount as an Int, so the amount must be parsed
 * before any arithmetic with the maximum.
 */
data class DiscountMarkup(
    @SerializedName("markup_status") val markupStatus: String? = null,
    @SerializedName("markup_name") val markupName: String? = null,
    @SerializedName("markup_type") val markupType: String? = null,
    @SerializedName("apply_on") val applyOn: String? = null,
    @SerializedName("markup_amount") val markupAmount: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("is_positive") val isPositive: Boolean? = null,
    @SerializedName("markup_max_amount") val markupMaxAmount: Int? = null
) : Serializable
