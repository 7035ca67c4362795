/*
 * Holds one add-on entry as a Gson-mapped Serializable data class.
 */
package com.cyrara.app.data.models.bodies.addon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
data class AddonItem(
    var category: String? = null,
    var from: String? = null,
    var name: String? = null,
    var price: Int? = null,
    var quantity: Int? = null,
    var regularPrice: Int? = null,
    var shortName: String? = null,
    var type: Int? = null,
    @SerializedName("type_reference")
    var typeReference: Int? = null
) : Serializable
