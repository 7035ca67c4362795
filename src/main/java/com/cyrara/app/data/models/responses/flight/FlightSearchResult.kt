/*
 * Models the top-level response of a flight search, parsed from JSON through the Gson serialized
 * names below, holding paging data, filter data and a list of result items. Every property is
 * nullable, so callers must handle any key the server leaves out.
 */
package com.cyrara.app.data.models.responses.flight

import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so missing keys keep these defaults; searchCount then reads 0 while all other
 * values stay null. Times such as created_at, search_ttl and server_now are kept as raw strings,
 * so any comparison must parse them first.
 */
data class FlightSearchResult(

	@field:SerializedName("trip_type")
	val tripType: String? = null,

	@field:SerializedName("user_type")
	val userType: Any? = null,

	@field:SerializedName("meta")
	val meta: Meta? = null,

	@field:SerializedName("search_params")
	val searchParams: SearchParams? = null,

	@field:SerializedName("created_at")
	val createdAt: String? = null,

	@field:SerializedName("search_ttl")
	val searchTtl: String? = null,

	@field:SerializedName("server_now")
	val serverNow: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("search_count")
	val searchCount: Int? = 0,

	@field:SerializedName("filter_params")
	val flightFilterParams: FlightFilterParams? = null,

	@field:SerializedName("filter_queries")
	val filterQueries: FlightFilterQueries? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("results")
	val flightResults: ArrayList<FlightResultsItem>? = null,

	@field:SerializedName("expected_progress")
	val expectedProgress: Int? = null,

	@field:SerializedName("progress")
	val progress: Int? = null,

	) : Serializable
