/*
 * Turns a currency conversion response into a data or error state on the conversion LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.CurrencyConversionResponse
import com.cyrara.app.data.models.responses.flight.CurrencyConversionResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun ConvertCurrencyLiveData.emitConversion(
    apiResponse: Response<CurrencyConversionResponse>,
    repository: FlightRepository,
) {
    // A status of true yields the result, cast to CurrencyConversionResult; otherwise the body's
    // error message is used, or, when that is absent, a message parsed from the response.
    setState(
        if (apiResponse.body()?.status == true) {
            DataState(data = SingleUseValue(apiResponse.body()?.result as CurrencyConversionResult))
        } else {
            DataState(
                error = SingleUseValue(
                    apiResponse.body()?.error?.message ?: ErrorParser.parseErrorMessage(
                        apiResponse,
                        repository.errorHandler
                    )
                )
            )
        }
    )
}
