/*
 * Carries a bank name, a card type and a transaction type as mutable strings, each null until it
 * is set or decoded.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankTypeDetail(

	@field:SerializedName("bank_name")
	var bankName: String? = null,

	@field:SerializedName("card_type")
	var cardType: String? = null,

	@field:SerializedName("transaction_type")
	var transactionType: String? = null
) : Serializable
