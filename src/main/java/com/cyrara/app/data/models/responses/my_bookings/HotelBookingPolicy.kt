/*
 * Holds one policy's type and description as read-only strings, each defaulting to null when
 * absent.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotelBookingPolicy(
    @SerializedName("policy_description")
    val policyDescription:String?=null,

    @SerializedName("policy_type")
    val policyType:String?=null
): Serializable
