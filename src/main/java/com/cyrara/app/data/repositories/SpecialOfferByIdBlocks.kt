/*
 * Three helpers post one DataState each to a SpecialOfferByIdLiveData for a single-offer fetch:
 * loading, the offer, or the body's error message. None of them checks the HTTP status, so the
 * caller chooses which one fits.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.SpecialOfferByIdResponse
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun markByIdLoading(liveData: SpecialOfferByIdLiveData) {
    liveData.postState(DataState(isInProgress = true))
}

fun postByIdOffer(
    liveData: SpecialOfferByIdLiveData,
    response: Response<SpecialOfferByIdResponse>
) {
    // Requires a non-null body whose offer is a HomeSpecialOfferItem; otherwise the !! or the
    // as-cast throws.
    liveData.postState(DataState(data = SingleUseValue(response.body()!!.offer as HomeSpecialOfferItem)))
}

fun postByIdError(
    liveData: SpecialOfferByIdLiveData,
    response: Response<SpecialOfferByIdResponse>
) {
    // Needs the body to be non-null. A null error or message falls back to generic text.
    liveData.postState(
        DataState(
            error = SingleUseValue(
                response.body()!!.error?.message ?: "Something went wrong"
            )
        )
    )
}
