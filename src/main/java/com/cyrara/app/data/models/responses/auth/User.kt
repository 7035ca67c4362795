/*
 * Describes a user mapped from JSON by Gson and Java-serializable, with every field nullable and
 * null by default.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * phoneCode has no SerializedName, so Gson binds it to a JSON key named phoneCode.
 */
data class User(
    @SerializedName("account_info")
    val accountInfo: AccountInfo? = null,
    @SerializedName("groups")
    private val groups: List<GroupsItem?>? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    var phoneCode: String? = null,
    @SerializedName("id")
    var id: String? = null
):Serializable
