/*
 * Publishes the result list from a successful EMI option response as the data of a DataState,
 * wrapped in a SingleUseValue.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import retrofit2.Response

internal class EmiOptionSuccessAction(
    private val liveData: EmiOptionLiveData,
    private val apiResponse: Response<EmiOptionResponse>
) {
    suspend operator fun invoke() {
        // The body's list is cast so the published DataState holds an ArrayList.
        val emiOptionResultList = apiResponse.body()?.emiOptionResultList as ArrayList<EmiOptionResult>
        liveData.publishState(
            DataState(
                data = SingleUseValue(emiOptionResultList)
            )
        )
    }
}
