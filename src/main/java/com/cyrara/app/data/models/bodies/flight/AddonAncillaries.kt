/*
 * A Gson-serialized, Serializable holder for a bundle offer ID and its product ID list, both
 * defaulting to null.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddonAncillaries(

    @field:SerializedName("bundle_offer_id")
    private val bundleOfferID: String? = null,
    @field:SerializedName("product_id_list")
    private val productIDList: List<String>? = null

) : Serializable
