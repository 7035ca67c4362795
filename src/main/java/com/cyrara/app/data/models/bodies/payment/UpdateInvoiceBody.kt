/*
 * Holds optional invoice pricing and payment fields. Gson, with default settings, omits those left
 * null, so a caller can send just the fields it sets.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName

/**
 * Every amount and discount is an Int, so fractional values must become whole numbers before they
 * are stored here.
 */
data class UpdateInvoiceBody(

    @SerializedName("aggregated_discount")
    var aggregatedDiscount: Int? = null,

    @SerializedName("discount")
    var discount: Int? = null,

    @SerializedName("gateway")
    var gateway: String? = null,

    @SerializedName("payable_amount")
    var payableAmount: Int? = null,

    @SerializedName("payment_method")
    var paymentMethod: String? = null,

    @SerializedName("emi_amount")
    var emiAmount: Int? = null,

    @SerializedName("emi_option")
    var emiOption: Int? = null,

    @SerializedName("onward_amount")
    var onwardAmount: Int? = null,

    @SerializedName("return_amount")
    var returnAmount: Int? = null,


)
