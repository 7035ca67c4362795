/*
 * Describes one discount or markup rule as Gson reads it, and is Serializable for Java
 * serialization.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * markupAmount arrives as a string while markupMaxAmount is an Int, so comparing them needs a
 * conversion; every field defaults to null.
 */
data class DiscountMarkup(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("is_positive") var isPositive: Boolean? = null,
    @SerializedName("markup_amount") var markupAmount: String? = null,
    @SerializedName("markup_max_amount") var markupMaxAmount: Int? = null,
    @SerializedName("markup_name") var markupName: String? = null,
    @SerializedName("markup_status") var markupStatus: String? = null,
    @SerializedName("markup_type") var markupType: String? = null
) : Serializable
