/*
 * Holds a penalty read from "air:Amount" and "air:Percentage" as text, and stores the
 * "@PenaltyApplies" value privately.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancelPenalty(

	@field:SerializedName("@PenaltyApplies")
	private val penaltyApplies: String? = null,

	@field:SerializedName("air:Percentage")
	val airPercentage: String? = null,

	@field:SerializedName("air:Amount")
	val airAmount: String? = null
) : Serializable
