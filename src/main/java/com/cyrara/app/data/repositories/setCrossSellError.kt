package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelSearchResponse
import com.cyrara.app.utils.SingleUseValue

/**
 * Posts a null message if the body has no error or message.
 */
internal fun CrossSellLiveData.setCrossSellError(responseBody: HotelSearchResponse) {
    setState(DataState(error = SingleUseValue(responseBody.error?.message as String?)))
}
