/*
 * Pairs a group's name with its integer id, both private and null by default.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GroupsItem(
    @SerializedName("name")
    private val name: String? = null,

    @SerializedName("id")
    private val id: Int? = null
) : Serializable
