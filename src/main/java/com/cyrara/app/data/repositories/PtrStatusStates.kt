/*
 * Turns each step of the PTR status request into one DataState on the given LiveData: in progress,
 * the body as data, or an error message. Each helper replaces the whole state, so the earlier
 * progress flag or data is dropped.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PtrStatusResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun showPtrStatusLoading(liveData: PtrStatusLiveData) =
    liveData.setDataState(DataState(isInProgress = true))

/**
 * The body is cast to a non-null type, so a null body makes the cast throw. Call this only after
 * checking that the response has a body.
 */
internal fun handlePtrStatusSuccess(liveData: PtrStatusLiveData, response: Response<PtrStatusResponse>) =
    liveData.setDataState(DataState(data = SingleUseValue(response.body() as PtrStatusResponse)))

internal fun handlePtrStatusBadResponse(
    liveData: PtrStatusLiveData,
    repository: MyBookingsRepository,
    response: Response<PtrStatusResponse>
) = liveData.setDataState(DataState(error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler))))

/**
 * A thrown failure has no response, so the message comes from errorHandler given Int.MAX_VALUE as
 * the code rather than from a parsed body.
 */
internal fun handlePtrStatusFailure(liveData: PtrStatusLiveData, repository: MyBookingsRepository) =
    liveData.setDataState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
