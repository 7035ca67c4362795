/*
 * Uses the same three keys and types as CancelPenalty. penaltyApplies is private, so it has no
 * public getter.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangePenalty(

	@field:SerializedName("@PenaltyApplies")
	private val penaltyApplies: String? = null,

	@field:SerializedName("air:Percentage")
	val airPercentage: String? = null,

	@field:SerializedName("air:Amount")
	val airAmount: String? = null
) : Serializable
