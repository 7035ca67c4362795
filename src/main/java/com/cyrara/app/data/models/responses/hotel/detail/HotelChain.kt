/*
 * Describes a hotel chain from JSON: its name and id, the source id, and the chain code used by
 * that source.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, and every field defaults to null when its key is missing.
 */
data class HotelChain(
    @SerializedName("chain_code_for_source") var chainCodeForSource: String? = null,
    @SerializedName("hotel_chain_name") var hotelChainName: String? = null,
    @SerializedName("hotel_source") var hotelSource: Int? = null,
    @SerializedName("id") var id: Int? = null
) : Serializable
