/*
 * Holds a parsed rating reply whose result reuses UserJourneyRatingBody from the bodies package,
 * beside a nullable status flag and error object.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody
import java.io.Serializable

data class UserJourneyRatingResponse(

	@SerializedName("error")
	val error: Error? = null,

	@SerializedName("result")
	val result: UserJourneyRatingBody? = null,

	@SerializedName("status")
	val status: Boolean? = null
) : Serializable
