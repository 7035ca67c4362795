/*
 * Holds a parsed invoice-update reply: a status flag, an error object under "error" and an
 * InvoiceUpadetResult payload, each nullable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import java.io.Serializable

data class UpdateInvoiceResponse(

	@SerializedName("error")
	val error: Error? = null,

	@SerializedName("result")
	val result: InvoiceUpadetResult? = null,

	@SerializedName("status")
	val status: Boolean? = null
) : Serializable
