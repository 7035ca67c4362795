/*
 * Gson fills this Serializable record of a discount rule and its payment-type details from JSON,
 * and any key missing from the response leaves its field null.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiscountValidation(

    @SerializedName("bank_type_details")
    val bankTypeDetails: List<BankTypeDetailsItem>? = null,

    @SerializedName("mfs_type_details")
    val mfsTypeDetails: List<Any?>? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("api_description")
    val apiDescription: ApiDescription? = null,

    @SerializedName("match_api")
    val matchApi: Boolean? = null,

    ) : Serializable
