/*
 * Holds a single special offer from the "result" key, exposed as offer, together with error and
 * status, all null by default.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem

data class SpecialOfferByIdResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val offer: HomeSpecialOfferItem? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
