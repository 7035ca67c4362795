/*
 * Carries a lost baggage protection reply with error, status and one LostBaggageProtectionItem as
 * its result, which is a single object rather than a list.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem

data class AddOnLostBaggageProtectionResponse(
    @SerializedName("error")
    var error: Error? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("result")
    var result: LostBaggageProtectionItem? = null
)
