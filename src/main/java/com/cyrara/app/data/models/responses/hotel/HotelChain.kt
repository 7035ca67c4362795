/*
 * Holds one hotel chain entry that Gson parses from the snake_case JSON keys; any absent key stays
 * null.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class HotelChain(
    @SerializedName("chain_code_for_source")
    val chainCodeForSource: String? = null,

    @SerializedName("hotel_chain_name")
    val hotelChainName: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("hotel_source")
    val hotelSource: Int? = null
)
