/*
 * Gson fills this voucher download reply from "error", "result" and "status" into read-only,
 * nullable fields. The class also declares java.io.Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.bus.BusVoucherDownloadResult

data class BusVoucherDownloadResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: BusVoucherDownloadResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
):java.io.Serializable
