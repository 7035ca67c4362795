/*
 * Extension functions that turn each outcome of a bus-cancel request (loading, success, server
 * failure and thrown exception) into a DataState passed to the live data's setState. Data and
 * error text are wrapped in SingleUseValue.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun CancelBusBookingLiveData.cancelBusBookingLoading() {
    this.setState(DataState(isInProgress = true))
}

/**
 * The body is cast to a non-null BusCancelResponse, so this must only get a response whose body is
 * present; a null body makes the cast throw.
 */
internal suspend fun CancelBusBookingLiveData.cancelBusBookingSuccess(result: Response<BusCancelResponse>) {
    this.setState(
        DataState(
            data = SingleUseValue(result.body() as BusCancelResponse)
        )
    )
}

/**
 * The message in the body's own error field wins. Only when the body, its error or that message is
 * null does the raw response go to ErrorParser, with the repository's errorHandler.
 */
internal suspend fun CancelBusBookingLiveData.cancelBusBookingFailure(
    result: Response<BusCancelResponse>,
    myBookingsRepository: MyBookingsRepository
) {
    this.setState(
        DataState(
            error = SingleUseValue(
                result.body()?.error?.message ?: ErrorParser.parseErrorMessage(result, myBookingsRepository.errorHandler)
            ),
        )
    )
}

/**
 * Builds the same error state as cancelBusBookingFailure.
 */
internal suspend fun CancelBusBookingLiveData.cancelBusBookingFailureRetry(
    result: Response<BusCancelResponse>,
    myBookingsRepository: MyBookingsRepository
) {
    this.setState(
        DataState(
            error = SingleUseValue(
                result.body()?.error?.message ?: ErrorParser.parseErrorMessage(result, myBookingsRepository.errorHandler)
            ),
        )
    )
}

/**
 * A throwable with no localized message still yields a non-null error text through the fixed
 * fallback.
 */
internal suspend fun CancelBusBookingLiveData.cancelBusBookingException(exception: Throwable) {
    this.setState(DataState(error = SingleUseValue(exception.localizedMessage ?: "Something went wrong")))
}
