/*
 * One EMI tenure option as read by Gson from the JSON names in its annotations; any field may be
 * null.
 */
package com.cyrara.app.view.pickers.flight.bank_picker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmiTenure(

    @SerializedName("interest_percentage")
    val interestPercentage: Double? = null,

    @SerializedName("months")
    val months: Int? = null,

    @SerializedName("id")
    val id: Int? = null

): Serializable
