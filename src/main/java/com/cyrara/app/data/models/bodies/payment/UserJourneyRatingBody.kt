/*
 * Bundles a list of ratings with an invoice and a traveler type for Gson. platformType defaults to
 * ANDROID unless the caller passes another value or null.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UserJourneyRatingBody(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("invoice")
    var invoice: String? = null,

    @SerializedName("platform_type")
    var platformType: String? = "ANDROID",

    @SerializedName("ratings")
    var ratings: ArrayList<Rating>? = null,

    @SerializedName("traveler_type")
    var travelerType: String? = null
)
