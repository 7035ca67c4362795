/*
 * Gson fills this location suggestion for a search dropdown from JSON, and it can be turned into a
 * Hit for code that works with hits.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DropdownLocationObj(

    @SerializedName("area")
    var area: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("search_text")
    var searchText: String? = null,

    @SerializedName("search_type")
    var searchType: String? = null,

    @SerializedName("order_index")
    var orderIndex: Int? = 0,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("is_featured")
    val isFeatured: Boolean? = false,

    ) : Serializable {
    /**
     * Only the six fields that Hit shares are copied, so image, orderIndex and isFeatured are lost
     * and the Hit's street stays null.
     */
    fun toHit() = Hit(area, city, country, id, searchText, searchType)
}
