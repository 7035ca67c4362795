/*
 * Carries home feature images: Gson turns the result array into featureImageList, and a reply
 * without that key leaves the list null, not empty.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.home.HomeFeatureAds
import java.io.Serializable
import java.util.ArrayList

data class HomeFeatureImageResponse(

    @SerializedName("result")
    val featureImageList: ArrayList<HomeFeatureAds>? = null,

    @SerializedName("error")
    val error: Error? = null,

    @SerializedName("status")
    val status: Boolean? = null

) : Serializable
