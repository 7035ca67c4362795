/*
 * Maps an advert reply: error, status and an ArrayList of Advert read from "result", all read-only
 * and nullable, with the class Serializable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.home.Advert
import java.io.Serializable
import java.util.ArrayList

data class AdvertResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val advertResult: ArrayList<Advert>? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
