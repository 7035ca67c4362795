/*
 * Serializable wishlist check result; id has no SerializedName, so Gson matches the JSON key id by
 * field name, and productRefID is typed String here.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckHotelWishlistResult(

    val id: String? = null,

    @SerializedName("product_type")
    val productType: String? = null,

    @SerializedName("product_ref_id")
    val productRefID: String? = null,

    ): Serializable
