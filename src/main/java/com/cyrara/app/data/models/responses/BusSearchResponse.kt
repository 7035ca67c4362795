/*
 * Gson fills this bus search reply from "result", "error" and "status" into read-only, nullable
 * fields that default to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.bus.BusSearchResult

data class BusSearchResponse(
    @SerializedName("result")
    val result: BusSearchResult? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null
):java.io.Serializable
