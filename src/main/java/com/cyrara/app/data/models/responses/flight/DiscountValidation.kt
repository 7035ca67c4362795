/*
 * Gson model for one discount validation entry, nesting an ApiDescription and a list of
 * BankTypeDetail records.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * mfsTypeDetails is List<Any?>, so Gson fills its items with generic maps or primitives rather
 * than a typed class; every field starts null when its key is absent.
 */
data class DiscountValidation(
    @SerializedName("api_description") var apiDescription: ApiDescription? = null,
    @SerializedName("bank_type_details") var bankTypeDetails: List<BankTypeDetail>? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("match_api") var matchApi: Boolean? = null,
    @SerializedName("mfs_type_details") var mfsTypeDetails: List<Any?>? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null
) : Serializable
