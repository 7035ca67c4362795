/*
 * Gson-filled record for one counter where a coach stops. reportingDate is typed Any?, so Gson
 * yields whatever JSON shape arrives, such as a string, number, map or list.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DroppingPoint(
    @SerializedName("counterName") val counterName: String?,
    @SerializedName("reportingBranchId") val reportingBranchId: Int?,
    @SerializedName("reportingDate") val reportingDate: Any?,
    @SerializedName("reportingTime") val reportingTime: String?,
    @SerializedName("scheduleTime") val scheduleTime: String?
) : Serializable
