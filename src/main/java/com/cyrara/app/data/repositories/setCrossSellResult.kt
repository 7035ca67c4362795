/*
 * Publishes the body's hotelSearchResult as single-use data. The non-null cast throws when that
 * field is null, so a body must carry a result.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.utils.SingleUseValue

internal fun CrossSellLiveData.setCrossSellResult(responseBody: HotelSearchResponse) {
    setState(
        DataState(
            data = SingleUseValue(
                (responseBody.hotelSearchResult as HotelSearchResult)
            )
        )
    )
}
