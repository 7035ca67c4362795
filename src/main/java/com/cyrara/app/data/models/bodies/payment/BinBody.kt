/*
 * Holds a card BIN as an integer with booking id and gateway; trx_type defaults to CARD, while
 * BankTransferTransactionBody sends bin_number as a String.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BinBody(
    @SerializedName("bin_number")
    private var binNumber: Int? = null,
    @SerializedName("booking_id")
    private var bookingId: String? = null,
    @SerializedName("gateway")
    private var gateway: String? = null,
    @SerializedName("trx_type")
    private var trxType: String? = "CARD"
): Serializable
