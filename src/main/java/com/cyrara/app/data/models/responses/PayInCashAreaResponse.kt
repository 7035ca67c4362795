/*
 * Gson model of a pay-in-cash area list reply; its fields are var, so callers can replace the
 * list, error or status after parsing.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import java.io.Serializable

data class PayInCashAreaResponse (
    @SerializedName("result")
    var result: List<PICAreaResultList>? = null,

    @SerializedName("error")
    var error: Error? = null,
    @SerializedName("status")
    var status: Boolean? = null
) : Serializable
