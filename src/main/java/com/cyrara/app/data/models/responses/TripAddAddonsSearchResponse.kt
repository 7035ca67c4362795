/*
 * Carries a trip add-on search result as a single TripAddSearchItem under "result", declared after
 * error and status; all three default to null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import java.io.Serializable

data class TripAddAddonsSearchResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("result")
    val result: TripAddSearchItem? = null
) : Serializable
