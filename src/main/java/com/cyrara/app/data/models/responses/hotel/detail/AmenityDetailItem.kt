/*
 * Pairs one nested Amenity with an id and two nullable flags, mandatory_exist and payment_needed,
 * which Gson reads from JSON.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AmenityDetailItem(
    @SerializedName("amenity")
	var amenity: Amenity? = null,
    @SerializedName("id")
	var id: Int? = null,
    @SerializedName("mandatory_exist")
	var mandatoryExist: Boolean? = null,
    @SerializedName("payment_needed")
	var paymentNeeded: Boolean? = null
) : Serializable
