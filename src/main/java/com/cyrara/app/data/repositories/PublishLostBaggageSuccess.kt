/*
 * Publishes a DataState holding the successful response's result, with isInProgress set to false.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.AddOnLostBaggageProtectionResponse
import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * A null body, or a result that is not a LostBaggageProtectionItem, throws here, and then nothing
 * is published.
 */
internal fun LostBaggageProtectionLiveData.publishLostBaggageSuccess(response: Response<AddOnLostBaggageProtectionResponse>) =
    publishState(
        DataState(
            isInProgress = false,
            data = SingleUseValue(response.body()!!.result as LostBaggageProtectionItem)
        )
    )
