/*
 * Carries the total, offset and limit counts of a response.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing limit key falls back to 10, while total and offset stay null.
 */
data class Meta(

	@field:SerializedName("total")
	val total: Int? = null,

	@field:SerializedName("offset")
	val offset: Int? = null,

	@field:SerializedName("limit")
	val limit: Int? = 10,

	) : Serializable
