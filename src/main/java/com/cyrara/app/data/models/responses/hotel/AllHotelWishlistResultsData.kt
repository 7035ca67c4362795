/*
 * One wishlist entry from the server: the owner, the product type, the referenced product id and
 * the embedded hotel data, each null when its JSON key is absent.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AllHotelWishlistResultsData(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("user_id")
    val userID: String? = null,

    @SerializedName("product_type")
    val productType: String? = null,

    @SerializedName("product_ref_id")
    val productRefID: Int? = null,

    @SerializedName("product_data")
    val productData: AllHotelWishlistProductData? = null,

    ): Serializable
