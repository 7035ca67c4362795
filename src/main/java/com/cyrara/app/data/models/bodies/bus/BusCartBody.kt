/*
 * Holds cart details with the search and cart ids under snake_case Gson keys; every field is
 * nullable and private.
 */
package com.cyrara.app.data.models.bodies.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusCartBody(
    @SerializedName("cart_info")
    private var cartInfo: CartInfo?,

    @SerializedName("search_id")
    private var searchId: Int?,

    @SerializedName("cart_id")
    private var cartId: Int?
) : Serializable
