package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.x_2

internal class EmiOptionHttpErrorAction(
    private val liveData: EmiOptionLiveData,
    private val apiResponse: x_2<EmiOptionResponse>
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
