package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Hotel(
    @SerializedName("hotel_id")
    val hotelId: Int? = null,

    @SerializedName("source")
    val source: Int? = null,

    @SerializedName("availability")
    val availability: com.cyrara.app.data.models.responses.hotel.Availability? = null,

    @SerializedName("content")
    val content: Content? = null,

    @Transient
    var isGroupHotel: Boolean? = false,

    @Transient
    var isFromWishlist: Boolean = false,

    /**
     * to track if wishlist item is expanded or not
     */
    @Transient
    var isWishlistExpanded: Boolean = false

) : Serializable {


    /**
     * Extra accessors next to the generated property getters, renamed on the JVM
     * so they do not clash with them.
     * */
    @JvmName("getAvailabilityAlias")
    fun getAvailability() = availability

    /**
     * JvmName keeps these Java names apart from the generated getters getAvailability() and
     * getSource().
     */
    @JvmName("getSourceValue")
    fun getSource() = source
}
