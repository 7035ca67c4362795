/*
 * Wraps the service switch reply: a public ServicesResult from "result" and a public status that
 * defaults to false, while meta and error stay private.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Meta

data class AppServiceResponseResult(
    @SerializedName("meta")
    private val meta: Meta? = null,
    @SerializedName("result")
    val servicesResult: ServicesResult? = null,
    private val error: Error? = null,
    val status: Boolean? = false,
)
