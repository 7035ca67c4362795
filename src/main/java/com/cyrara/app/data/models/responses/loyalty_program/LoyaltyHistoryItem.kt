package com.cyrara.app.data.models.responses.loyalty_program

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One entry of the reward history. */
data class LoyaltyHistoryItem(
    @SerializedName("point")
    val point: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("product_type")
    val productType: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("entry_id")
    val entryId: Int? = null,
    @SerializedName("invoice_id")
    val invoiceId: String? = null
) : Serializable
