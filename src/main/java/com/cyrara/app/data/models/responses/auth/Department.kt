/*
 * Holds a department's name and description, both private, nullable and null when the key is
 * missing.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Department(
    @SerializedName("name")
    private val name: String? = null,

    @SerializedName("description")
    private val description: String? = null
) : Serializable
