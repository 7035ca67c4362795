/*
 * Holds a company's id, name and Wallet as private nullable properties, still used by the
 * generated equals, hashCode and toString.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Company(
    @SerializedName("wallet")
    private val wallet: Wallet? = null,

    @SerializedName("company_id")
    private val companyId: String? = null,

    @SerializedName("company_name")
    private val companyName: String? = null
) : Serializable
