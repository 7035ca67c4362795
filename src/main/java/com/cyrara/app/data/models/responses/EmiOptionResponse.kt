/*
 * Holds the EMI option reply that Gson decodes: the result array becomes emiOptionResultList, and
 * each absent key leaves its field null.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import java.io.Serializable

data class EmiOptionResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val emiOptionResultList: List<EmiOptionResult>? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
