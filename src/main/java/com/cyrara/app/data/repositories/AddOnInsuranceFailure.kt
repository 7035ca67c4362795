/*
 * Publishes a finished, failed data state for an add-on insurance response, with the error message
 * wrapped in a single-use value.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class AddOnInsuranceFailure(
    private val priceData: FlightAddOnInsurancePriceLiveData,
    private val call: Response<AddOnInsuranceResponse>,
    private val repository: FlightRepository
) {

    suspend operator fun invoke() {
        // Uses the error message in the response body, and parses the raw response only when the
        // body, its error or its message is null.
        val message = call.body()?.error?.message ?: ErrorParser.parseError(call,repository.errorHandler)
        priceData.publishState(
            DataState(
                isInProgress = false,
                error = SingleUseValue(message)
            )
        )
    }


}
