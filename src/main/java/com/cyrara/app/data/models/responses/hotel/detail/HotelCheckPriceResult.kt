/*
 * Gson fills this price-check result with its id, the checked price data and a required integer
 * search id.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName

data class HotelCheckPriceResult(

    @SerializedName("check_price_id") val checkPriceId: String?,
    @SerializedName("checkprice_data") val checkpriceData: CheckedPriceData?,
    @SerializedName("search_id") val searchId: Int

)
