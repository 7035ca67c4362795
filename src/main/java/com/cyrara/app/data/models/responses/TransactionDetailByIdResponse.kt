/*
 * Holds transaction details as a list from "result" plus error and status; all three are mutable
 * and none has a default, so each must be passed when constructing it.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.my_bookings.TransactionDetailsByUUID
import java.io.Serializable

data class TransactionDetailByIdResponse(
    @SerializedName("result")
    var result: List<TransactionDetailsByUUID>,
    @SerializedName("error")
    var error: Error?,
    @SerializedName("status")
    var status: Boolean?
) : Serializable
