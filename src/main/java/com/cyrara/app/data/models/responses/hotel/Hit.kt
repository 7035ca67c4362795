/*
 * Gson fills this Serializable search hit from JSON, and toLocationObject turns it into the
 * request-side LocationObject. Hits can also come from DropdownLocationObj.toHit, which leaves
 * street null.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.hotel.LocationObject
import java.io.Serializable

data class Hit(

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

    @SerializedName("street")
    var street: String? = null,

    ) : Serializable {
    /**
     * The arguments are named, so their order does not have to match LocationObject's parameters,
     * and all seven fields, including street, are passed on unchanged.
     */
    fun toLocationObject() =
        LocationObject(
            id = id,
            searchText = searchText,
            searchType = searchType,
            street = street,
            area = area,
            city = city,
            country = country
        )
}
