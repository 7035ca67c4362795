/*
 * Holds whether a bus booking can be cancelled, the cancel_before time and the fee; an absent
 * is_cancelable key leaves it false.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusCancelResult(
    @SerializedName("is_cancelable")
    val isCancelable: Boolean? = false,
    @SerializedName("cancel_before")
    val cancelBefore: String? = null,
    @SerializedName("cancelation_fee")
    val cancelationFee: String? = null
): Serializable
