/*
 * Models a wallet record from JSON, keeping amounts and timestamps as raw strings with no parsing.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is private, so other code sees them only through toString, equals, hashCode or
 * copy; a missing JSON key leaves its field null.
 */
data class Wallet(
    @SerializedName("sale")
    private val sale: String? = null,
    @SerializedName("outstanding")
    private val outstanding: String? = null,
    @SerializedName("updated_at")
    private val updatedAt: String? = null,
    @SerializedName("balance")
    private val balance: String? = null,
    @SerializedName("created_at")
    private val createdAt: String? = null,
    @SerializedName("commission")
    private val commission: String? = null,
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("credit")
    private val credit: String? = null
) : Serializable
