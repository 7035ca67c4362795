/*
 * Holds one bus boarding point as Gson reads it from JSON, each field null when absent.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * reportingDate is typed Any?, so Gson fills it with whatever JSON type arrives.
 */
data class BoardingPoint(
    @SerializedName("counterName")
    var counterName: String? = null,
    @SerializedName("reportingBranchId")
    var reportingBranchId: Int? = null,
    @SerializedName("reportingDate")
    var reportingDate: Any? = null,
    @SerializedName("reportingTime")
    var reportingTime: String? = null,
    @SerializedName("scheduleTime")
    var scheduleTime: String? = null
) : Serializable
