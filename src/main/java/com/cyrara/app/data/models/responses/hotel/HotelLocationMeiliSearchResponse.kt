/*
 * Gson target for a location search response: the matched hits plus the paging and timing details
 * of the query.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only hits can be read or changed from outside; the other fields are private, so only Gson or the
 * constructor can give them values.
 */
data class HotelLocationMeiliSearchResponse(

    @SerializedName("exhaustiveNbHits")
    private var exhaustiveNbHits: Boolean? = null,

    @SerializedName("hits")
    var hits: List<Hit>? = null,

    @SerializedName("limit")
    private var limit: Int? = null,

    @SerializedName("nbHits")
    private var nbHits: Int? = null,

    @SerializedName("offset")
    private var offset: Int? = null,

    @SerializedName("processingTimeMs")
    private var processingTimeMs: Int? = null,

    @SerializedName("query")
    private var query: String? = null
) : Serializable
