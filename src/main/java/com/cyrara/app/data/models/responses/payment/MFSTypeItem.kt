/*
 * One Gson-parsed item; absent keys stay null.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id is private, so outside code can read only the name.
 */
data class MFSTypeItem(
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("name")
    val name: String? = null
) : Serializable
