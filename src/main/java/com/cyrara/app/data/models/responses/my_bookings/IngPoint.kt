/*
 * Holds a point's counter name, schedule time, reporting date and time, and branch id.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only reportingBranchID needs a key mapping, and it defaults to 0 rather than null.
 */
data class IngPoint(
    val counterName: String? = null,
    val scheduleTime: String? = null,
    val reportingDate: String? = null,
    val reportingTime: String? = null,
    @SerializedName("reportingBranchId")
    val reportingBranchID: Int? = 0,
) : Serializable
