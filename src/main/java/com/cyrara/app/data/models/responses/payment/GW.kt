/*
 * Holds three nullable strings, code, name and sc, nested under the GW key of BinValidationResult.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GW(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("sc")
    var sc: String? = null,
) : Serializable
