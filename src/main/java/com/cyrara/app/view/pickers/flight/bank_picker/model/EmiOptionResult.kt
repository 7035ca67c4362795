package com.cyrara.app.view.pickers.flight.bank_picker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields without Kotlin null checks, so a response lacking "tenure" leaves emiTenure
 * null.
 */
data class EmiOptionResult(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("tenure")
    val emiTenure: List<EmiTenure>,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("index")
    val index: Int? = null

): Serializable
