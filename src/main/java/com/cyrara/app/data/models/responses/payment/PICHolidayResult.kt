package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A courier holiday, during which pay in cash is closed. */
data class PICHolidayResult(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null
) : Serializable
