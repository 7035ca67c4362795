/*
 * Describes one leg of a flight search, which Gson writes under snake_case keys, with airport
 * codes and optional origin and destination details.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.DestinationDetails
import com.cyrara.app.data.models.responses.flight.OriginDetails
import java.io.Serializable

/**
 * SearchParams compares these details' iata codes to detect round trips.
 */
data class TripsItem(
    @SerializedName("preferred_time")
    var preferredTime: String? = null,
    @SerializedName("origin")
    var origin: String? = null,
    @SerializedName("destination")
    var destination: String? = null,
    @SerializedName("destination_details")
    var destinationDetails: DestinationDetails? = null,
    @SerializedName("origin_details")
    var originDetails: OriginDetails? = null
) : Serializable
