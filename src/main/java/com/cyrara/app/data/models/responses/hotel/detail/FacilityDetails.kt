/*
 * Attaches one Facility to its details: a distance, numeric values, and flags for whether it is
 * mandatory and whether it needs payment.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * distance and numericValues are Any?, so their JSON shape is not fixed here. The Boolean? flags
 * are null, not false, when their keys are absent.
 */
data class FacilityDetails(
    @SerializedName("distance") var distance: Any? = null,
    @SerializedName("facility") var facility: Facility? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("mandatory_exist") var mandatoryExist: Boolean? = null,
    @SerializedName("numeric_values") var numericValues: Any? = null,
    @SerializedName("payment_needed") var paymentNeeded: Boolean? = null
) : Serializable
