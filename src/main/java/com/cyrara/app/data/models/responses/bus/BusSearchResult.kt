/*
 * Wraps a page of bus search results with its search id, paging meta, and the search and filter
 * requests behind it.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.bus.BusFilterBody
import com.cyrara.app.data.models.responses.flight.Meta
import java.io.Serializable

/**
 * meta has no serialized name, so its JSON key is "meta".
 */
data class BusSearchResult(
    @SerializedName("results")
    val coaches: ArrayList<Coach>? = null,
    @SerializedName("search_id")
    val searchId: Int? = null,
    val meta: Meta?,
    @SerializedName("search_request")
    val searchRequest: BusSearchRequest? = null,
    @SerializedName("filter_request")
    val filterRequest: BusFilterBody? = null
) : Serializable{
    /**
     * metaTotal is 0 when meta is null, and otherwise meta's total, which the !! asserts is
     * non-null.
     */
    val metaTotal: Int
        get() = meta?.let { it.total!! } ?: 0
}
