/*
 * Gson model of a reply carrying an error, a status flag and a "result" array of discount
 * campaigns; any absent key stays null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.DiscountCampaign

data class OfferListResponse (
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val offerList: List<DiscountCampaign>? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
