/*
 * Maps a unit and value pair read from the "@"-prefixed JSON keys.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The value is kept as a String, so numeric use needs parsing.
 */
data class MaxWeight(

	@field:SerializedName("@Unit")
	val unit: String? = null,

	@field:SerializedName("@Value")
	val value: String? = null
):Serializable
