/*
 * Request body for fetching a discount list, with one shape covering flight, bus cart, hotel,
 * tour, plan, ride and route fields, and type defaulting to FLIGHT. Region and currency defaults
 * are read from PrefManager when the object is built, so a later preference change does not alter
 * an existing instance.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import java.io.Serializable

/**
 * Fields not passed stay null, except platform type, type, region and currency, which take the
 * defaults declared here.
 */
data class DiscountListBody(
    @SerializedName("bus_cart")
    private var busCart: Int? = null,
    @SerializedName("hotel_id")
    private var hotelId: String? = null,
    @SerializedName("is_domestic")
    private var isDomestic: Boolean? = null,
    @SerializedName("is_origin_bd")
    private var isOriginBd: Boolean? = null,
    @SerializedName("flight_type")
    private var flightType: String? = null,
    @SerializedName("plan_id")
    private var planId: Int? = null,
    @SerializedName("platform_type")
    private var platformType: String? = "ANDROID",
    @SerializedName("plating_carrier")
    private var platingCarrier: String? = null,
    @SerializedName("ride_type")
    private var rideType: String? = null,
    @SerializedName("route_id")
    private var routeId: Int? = null,
    @SerializedName("search_id")
    private var searchId: String? = null,
    @SerializedName("tour_id")
    private var tourId: Int? = null,
    @SerializedName("type")
    private var type: String? = "FLIGHT",
    @SerializedName("product_price")
    private var productPrice: String? = null,
    @SerializedName("region")
    private var region: String? = PrefManager.region.regionString,
    @SerializedName("currency")
    private var currency: String = PrefManager.currency
) : Serializable
