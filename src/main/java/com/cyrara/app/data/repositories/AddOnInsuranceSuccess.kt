/*
 * Publishes a finished data state that carries the add-on insurance results from a response body,
 * wrapped in a single-use value.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class AddOnInsuranceSuccess(
    private val priceData: FlightAddOnInsurancePriceLiveData,
    private val call: Response<AddOnInsuranceResponse>
) {

    suspend operator fun invoke() {
        // Requires a non-null body, and its result must be an ArrayList for the cast below, or
        // this throws before anything is published.
        val data = call.body()!!.result
        priceData.publishState(
            DataState(
                isInProgress = false,
                data = SingleUseValue(data as ArrayList<AddOnInsuranceResult>)
            )
        )
    }

}
