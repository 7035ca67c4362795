/*
 * Holds a quote for changing a booking: its status, the refund, penalty and quote amounts as
 * strings, the modification, service and processing types, and remarks.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key status maps to ptrQuoteStatus, while service_id keeps its JSON spelling as the
 * property name.
 */
data class PtrQuoteResult(
    @SerializedName("status")
    val ptrQuoteStatus: String? = null,
    @SerializedName("service_id")
    val service_id: String? = null,
    @SerializedName("refund_amount")
    val refundAmount: String? = null,
    @SerializedName("penalty_amount")
    val penaltyAmount: String? = null,
    @SerializedName("quote_amount")
    val quoteAmount: String? = null,
    @SerializedName("mod_type")
    val modType: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
    @SerializedName("service_type")
    val serviceType: String? = null,
    @SerializedName("processing_type")
    val processingType: String? = null
) : Serializable
