/*
 * Holds one selectable add-on option as a Gson-mapped Serializable data class.
 */
package com.cyrara.app.data.models.bodies.addon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Price is kept as a String here, and isSelected is the only non-null field, starting false.
 */
data class CovidAddOn(

    var name: String? = null,

    var type: String? = null,

    var price: String? = null,

    var shortName: String? = null,

    var imgName: String? = null,

    var isSelected: Boolean = false,

    var addressInfo: String? = null,

    var learnMoreUrl: String? = null,

    var paxCount: Int? = null,

    @SerializedName("type_reference")
    var typeReference: Int? = null,

    ) : Serializable
