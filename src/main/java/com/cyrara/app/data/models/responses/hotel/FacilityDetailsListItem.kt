/*
 * This item is one facility entry in a hotel's details, wrapping a Facility with its distance,
 * values and payment flags.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class FacilityDetailsListItem(

    @SerializedName("distance")
    val distance: Any? = null,

    @SerializedName("numeric_values")
    val numericValues: Any? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("payment_needed")
    val paymentNeeded: Boolean? = null,

    @SerializedName("mandatory_exist")
    val mandatoryExist: Boolean? = null,

    @SerializedName("facility")
    val facility: Facility? = null,

    )
