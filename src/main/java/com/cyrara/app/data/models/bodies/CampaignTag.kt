/*
 * Serializable tag holder whose Gson-mapped id is private and whose tag name is public and
 * mutable.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CampaignTag(
    @SerializedName("id")
    private var id: Int? = null,
    @SerializedName("tag_name")
    var tagName: String? = null
) : Serializable
