package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun CancelBusBookingFlow.cancelBusBookingLoading() {
    this.setState(DataState(isInProgress = true))
}

/**
 * Throws if body() is null, so this fits only responses that carry a body.
 */
internal suspend fun CancelBusBookingFlow.cancelBusBookingSuccess(result: Response<BusCancelResponse>) {
    this.setState(
        DataState(
            loadedData = SingleUseValue(result.body() as BusCancelResponse)
        )
    )
}

internal suspend fun CancelBusBookingFlow.cancelBusBookingFailure(
    result: Response<BusCancelResponse>,
    myBookingsRepository: MyBookingsRepository
) {
    // The server's busError message wins. ErrorParser covers a missing body, busError or message.
    // Retrofit leaves body() null on non-2xx responses.
    this.setState(
        DataState(
            error = SingleUseValue(
                result.body()?.busError?.getMsg() ?: ErrorParser.parseErrorMessage(result, myBookingsRepository.errorHandler)
            ),
        )
    )
}

internal suspend fun CancelBusBookingFlow.cancelBusBookingFailureRetry(
    result: Response<BusCancelResponse>,
    myBookingsRepository: MyBookingsRepository
) {
    this.setState(
        DataState(
            error = SingleUseValue(
                result.body()?.busError?.getMsg() ?: ErrorParser.parseErrorMessage(result, myBookingsRepository.errorHandler)
            ),
        )
    )
}

internal suspend fun CancelBusBookingFlow.cancelBusBookingException(exception: Throwable) {
    // localizedMessage may be null, hence the fixed text.
    this.setState(DataState(error = SingleUseValue(exception.localizedMessage ?: "Something went wrong")))
}
