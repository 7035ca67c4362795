/*
 * Builds DataState values for a TransactionDetailLiveData from a transaction-detail response,
 * wrapping each payload or message in a SingleUseValue. The post helpers push their state through
 * postState, while transactionErrorMessage only returns a message.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionDetailByIdResponse
import com.cyrara.app.data.models.responses.my_bookings.TransactionDetailsByUUID
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal suspend fun postTransactionInProgress(liveData: TransactionDetailLiveData) =
    liveData.postState(DataState(isInProgress = true))

internal suspend fun postTransactionDetails(
    liveData: TransactionDetailLiveData,
    response: Response<TransactionDetailByIdResponse>
) = liveData.postState(DataState(data = SingleUseValue(response.body()?.result as List<TransactionDetailsByUUID>)))

// Only builds the error message; the LiveData is not updated here.
internal suspend fun transactionErrorMessage(
    response: Response<TransactionDetailByIdResponse>,
    errorHandler: DialogHelper
) = SingleUseValue(response.body()?.error?.message ?: ErrorParser.getErrorMessage(response, errorHandler))

/**
 * Unlike transactionErrorMessage, this ignores any message in the body and takes its text from
 * ErrorParser alone.
 */
internal suspend fun postTransactionErrorState(
    liveData: TransactionDetailLiveData,
    repository: MyBookingsRepository,
    response: Response<TransactionDetailByIdResponse>
) = liveData.postState(DataState(error = SingleUseValue(ErrorParser.getErrorMessage(response, repository.errorHandler))))

/**
 * No response is available here, so the message comes only from the repository's error handler.
 */
internal suspend fun postTransactionHttpError(
    liveData: TransactionDetailLiveData,
    repository: MyBookingsRepository
) = liveData.postState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
