/*
 * Exposes the list of AppUpdater entries read from the JSON "result" field, while error and the
 * status that defaults to false stay private.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.onboarding.AppUpdater
import java.util.ArrayList

data class APPUpDateResponse(
    @SerializedName("result")
    val appUpdaterList: ArrayList<AppUpdater>? = null,
    private val error: Error? = null,
    private val status: Boolean? = false,
)
