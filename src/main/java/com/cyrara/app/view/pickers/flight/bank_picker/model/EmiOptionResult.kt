package com.cyrara.app.view.pickers.flight.bank_picker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A response lacking "tenure", or sending it as null, leaves emiTenure null.
 */
data class EmiOptionResult(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("tenure")
    val emiTenure: List<EmiTenure>? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("index")
    val index: Int? = null

): Serializable
