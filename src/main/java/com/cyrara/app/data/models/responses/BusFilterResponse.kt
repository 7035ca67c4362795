/*
 * Gson fills this bus filter reply from "result", "error" and "status". All three fields are
 * mutable and nullable, and they default to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.bus.BusFilterResult

data class BusFilterResponse(
    @SerializedName(value = "result") var result: BusFilterResult? = null,
    @SerializedName(value = "error") var error: Error? = null,
    @SerializedName(value = "status") var status: Boolean? = null

): java.io.Serializable
