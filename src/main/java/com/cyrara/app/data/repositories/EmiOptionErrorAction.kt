/*
 * Publishes an error state for an EMI option request: ErrorParser turns the Retrofit response into
 * a message using the repository's error handler, and that message is wrapped in a SingleUseValue
 * as the DataState error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class EmiOptionErrorAction(
    private val liveData: EmiOptionLiveData,
    private val repository: FlightRepository,
    private val apiResponse: Response<EmiOptionResponse>
) {
    suspend operator fun invoke() {
        liveData.publishState(
            DataState(
                error = SingleUseValue(
                    ErrorParser.parseErrorMessage(
                        apiResponse,
                        repository.errorHandler
                    )
                )
            )
        )
    }
}
