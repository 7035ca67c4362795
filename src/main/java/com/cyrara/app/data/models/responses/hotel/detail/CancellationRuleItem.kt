/*
 * Keeps one cancellation rule's time and penalty rate as unparsed strings, so callers must parse
 * them before comparing or calculating.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancellationRuleItem(

	@SerializedName("cancellation_time")
	var cancellationTime: String? = null,

	@SerializedName("penalty_rate")
	var penaltyRate: String? = null
): Serializable
