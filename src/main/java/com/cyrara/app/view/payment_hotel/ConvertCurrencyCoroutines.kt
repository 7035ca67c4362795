/*
 * Extension functions turn each outcome of a currency conversion request into a DataState for
 * postLiveDataState: a loading flag, the result, or error text, each value wrapped in
 * SingleUseValue.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.CurrencyConversionResponse
import com.cyrara.app.data.models.responses.flight.CurrencyConversionResult
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun ConvertCurrencyLiveData.postLoadingState() {
    this.postLiveDataState(
        DataState(
            isInProgress = true
        )
    )
}

internal fun ConvertCurrencyLiveData.postSuccess(
    repository: PaymentRepository, response: Response<CurrencyConversionResponse>
) {

    this.postLiveDataState(
        when {
            // A null body or a null or false status takes the error branch, even for a 2xx
            // response.
            response.body()?.status == true -> {
                // Success: pass the conversion result on
                DataState(
                    data = SingleUseValue(response.body()?.result as CurrencyConversionResult)
                )
            }

            else -> {
                // The body's own error message wins; otherwise the text is parsed from the
                // response with the repository's error handler.
                val parsedError = response.body()?.error?.message
                    ?: ErrorParser.parseErrorMessage(
                        response,
                        repository.errorHandler
                    )

                DataState(
                    error = SingleUseValue(parsedError)
                )
            }
        }
    )
}

/**
 * Unlike postSuccess, this skips the body and always parses the error from the response.
 */
internal fun ConvertCurrencyLiveData.postServerError(
    repository: PaymentRepository, response: Response<CurrencyConversionResponse>
) {
    this.postLiveDataState(
        DataState(
            error = SingleUseValue(ErrorParser.parseErrorMessage(
                    response,
                    repository.errorHandler
                )
            )
        )
    )
}

/**
 * Takes no cause, so every failure posts the same fixed error text.
 */
internal fun ConvertCurrencyLiveData.postThrowable() {

    this.postLiveDataState(
        DataState(
            error = SingleUseValue("500"
            )
        )
    )
}
