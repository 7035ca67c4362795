/*
 * Gson model for a discount validation entry, with every field nullable and null by default.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.payment.MFSTypeItem
import java.io.Serializable

/**
 * Both detail lists may contain null elements. A null matchApi is distinct from false, so callers
 * must decide how to treat it.
 */
data class DiscountValidation(
    @SerializedName("bank_type_details") val bankTypeDetails: List<BankTypeDetailsItem?>? = null,
    @SerializedName("mfs_type_details") val mfsTypeDetails: List<MFSTypeItem?>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("api_description") val apiDescription: ApiDescription? = null,
    @SerializedName("match_api") val matchApi: Boolean? = null
) : Serializable
