/*
 * Gson maps only the "E-Class" key into eClass; other fare keys are dropped.
 */
package com.cyrara.app.data.models.responses.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Fares(
    @SerializedName("E-Class") val eClass: String?
) : Serializable
