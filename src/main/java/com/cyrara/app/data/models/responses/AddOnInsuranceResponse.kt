/*
 * Carries an add-on insurance reply: error, status and a list of AddOnInsuranceResult, each mapped
 * from its named JSON field and nullable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult

data class AddOnInsuranceResponse(
    @SerializedName("error")
    var error: Error? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("result")
    var result: List<AddOnInsuranceResult>? = null
)
