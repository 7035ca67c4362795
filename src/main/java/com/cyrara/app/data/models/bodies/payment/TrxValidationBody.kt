/*
 * Wraps the one transaction id that Gson sends under the trx_id key.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrxValidationBody(
    @SerializedName("trx_id")
    var trxId: String
) : Serializable
