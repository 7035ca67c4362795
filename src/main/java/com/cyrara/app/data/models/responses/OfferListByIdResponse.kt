/*
 * Gson maps an offer lookup reply. The result object is read as a DiscountCampaignDetails, taken
 * from the bodies package, into offer, and this class is not Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.DiscountCampaignDetails

data class OfferListByIdResponse(
    @SerializedName("error")
        val error: Error? = null,
    @SerializedName("result")
        val offer: DiscountCampaignDetails? = null,
    @SerializedName("status")
        val status: Boolean? = null
)
