/*
 * Groups a user's role, Company, designation and Department, each nullable and null when absent
 * from JSON.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The properties are private, so outside code cannot read them.
 */
data class B2eAccount(
    @SerializedName("user_role")
    private val userRole: String? = null,
    @SerializedName("company")
    private val company: Company? = null,
    @SerializedName("designation")
    private val designation: String? = null,
    @SerializedName("department")
    private val department: Department? = null
) : Serializable
