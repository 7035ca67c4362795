/*
 * Bundles a search ID, an optional currency, the chosen flight and optional passenger counts into
 * one Gson-serialized body.
 */
package com.cyrara.app.data.models.bodies.addon

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import java.io.Serializable

/**
 * searchID and flightDetails are non-null and have no defaults, so both must be given at
 * construction.
 */
data class TripAddSearchBody(

    @SerializedName("search_id")
    private val searchID: String,

    @SerializedName("currency")
    private val currency: String?,

    @SerializedName("flight_details")
    private val flightDetails: FlightResultsItem,

    @SerializedName("pax")
    private val pax: TripAddPaxBody?

) : Serializable
