/*
 * Carries the invoice id, non-null and required, sent as invoice_id.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookingConfirmationBody(
    @SerializedName("invoice_id")
    private var invoiceId: String
): Serializable
