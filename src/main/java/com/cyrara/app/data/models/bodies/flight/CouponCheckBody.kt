/*
 * Request body for checking a promo code, with fields serialized by Gson under snake_case names.
 * Platform and type default to fixed strings, and currency is read from PrefManager each time an
 * instance is built.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.PrefManager
import java.io.Serializable

/**
 * Every field is private with no accessor, so values can only be given through the constructor;
 * with a default Gson, fields left null are omitted from the JSON.
 */
data class CouponCheckBody(
    @SerializedName("bus_cart")
    private var busCart: Int? = null,
    @SerializedName("is_domestic")
    private var isDomestic: Boolean? = null,
    @SerializedName("flight_type")
    private var flightType: String? = null,
    @SerializedName("platform_type")
    private var platformType: String? = "ANDROID",
    @SerializedName("plating_carrier")
    private var platingCarrier: String? = null,
    @SerializedName("product_price")
    private var productPrice: String? = null,
    @SerializedName("promo_code")
    private var promoCode: String? = null,
    @SerializedName("search_id")
    private var searchId: String? = null,
    @SerializedName("hotel_id")
    private var hotelId: String? = null,
    @SerializedName("type")
    private var type: String? = "FLIGHT",
    @SerializedName("currency")
    private var currency: String = PrefManager.currency
) : Serializable
