/*
 * Pairs a Meta block with the list of AppService entries read from the "results" key.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Meta
import java.io.Serializable

data class ServicesResult(
    var meta: Meta?,
    @SerializedName("results")
    var results: ArrayList<AppService>
) : Serializable
