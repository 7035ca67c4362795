/*
 * Serializable pair of a nullable float amount and a nullable from string.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancellationPolicyItem(

	@SerializedName("amount")
	val amount: Float? = null,

	@SerializedName("from")
	val from: String? = null): Serializable
