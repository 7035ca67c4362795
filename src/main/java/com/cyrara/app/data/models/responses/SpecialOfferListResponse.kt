/*
 * Like the by-id offer reply, except "result" holds a list of offers, exposed as offerList and
 * null rather than empty when absent.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem

data class SpecialOfferListResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val offerList: List<HomeSpecialOfferItem>? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
