/*
 * Gson fills this coach detail reply from "result", "error" and "status". All fields are mutable
 * and default to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.bus.CoachDetailResult

data class CoachDetailResponse(

    @SerializedName(value = "result") var result: CoachDetailResult? = null,
    @SerializedName(value = "error") var error: Error? = null,
    @SerializedName(value = "status") var status: Boolean? = null

): java.io.Serializable
