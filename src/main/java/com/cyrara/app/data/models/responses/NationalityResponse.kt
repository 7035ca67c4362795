/*
 * Gson reads a nationality list reply into this class, with the result array becoming an ArrayList
 * of Nationality. Unlike most sibling responses, it is not declared Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.flight.Nationality
import java.util.ArrayList

data class NationalityResponse(
        @SerializedName("error")
        val error: Error? = null,
        @SerializedName("result")
        val nationalityList: ArrayList<Nationality>? = null,
        @SerializedName("status")
        val status: Boolean? = null
)
