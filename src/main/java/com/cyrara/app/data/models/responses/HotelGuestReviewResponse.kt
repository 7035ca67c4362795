/*
 * Wraps a guest review reply whose result holds paging metadata and a list of reviews, both
 * nullable.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HotelGuestReviewResponse(
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("result")
    val result: HotelGuestReviewResult? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
