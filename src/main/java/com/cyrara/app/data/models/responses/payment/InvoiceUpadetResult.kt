/*
 * Holds an invoice-update response parsed by Gson, with each key left null when absent.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only aggregatedDiscount, discount and payableAmount are public and reassignable; the other three
 * are private.
 */
data class InvoiceUpadetResult(
    @SerializedName("aggregated_discount")
    var aggregatedDiscount: Any? = null,
    @SerializedName("comment")
    private val comment: String? = null,
    @SerializedName("discount")
    var discount: Int? = null,
    @SerializedName("gateway")
    private val gateway: String? = null,
    @SerializedName("payable_amount")
    var payableAmount: String? = null,
    @SerializedName("payment_method")
    private val paymentMethod: String? = null,
) : Serializable
