/*
 * Carries an invoice id, a payable amount as a string and remarks, each nullable and settable
 * after construction.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Payment(
    @SerializedName("invoice_id")
    var invoiceId: String? = null,
    @SerializedName("payable_amount")
    var payableAmount: String? = null,
    @SerializedName("remarks")
    var remarks: String? = null
) : Serializable
