package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class EmiOptionHttpErrorAction(
    private val liveData: EmiOptionLiveData,
    private val apiResponse: Response<EmiOptionResponse>
) {
    suspend operator fun invoke() {
        // The error text is the string form of apiResponse.code(), not a parsed message.
        liveData.publishState(
            DataState(
                error = SingleUseValue(apiResponse.code().toString())
            )
        )
    }
}
