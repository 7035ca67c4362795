/*
 * Extension functions on HotelDetailLiveData turn each stage of a hotel-detail request into a
 * DataState and push it through publishState: loading, a thrown error mapped by the repository's
 * errorHandler, a parsed body, or an HTTP status error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelDetailResponse
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.utils.toErrorDataState
import retrofit2.Response

internal suspend fun HotelDetailLiveData.publishHotelDetailLoading() {
    publishState(DataState(isInProgress = true))
}

internal suspend fun HotelDetailLiveData.publishHotelDetailFailure(
    repository: HotelRepository,
    throwable: Throwable,
) {
    publishState(repository.errorHandler.toDataState(throwable))
}

internal suspend fun HotelDetailLiveData.publishHotelDetailResult(
    repository: HotelRepository,
    response: HotelDetailResponse,
    responseBody: Response<HotelDetailResponse>,
) {
    publishState(
        when (response.status) {
            // Only a status of true gives a data state, with result cast to HotelDetail; false or
            // null goes to the error branch.
            true -> DataState(data = SingleUseValue(response.result as HotelDetail))
            else -> DataState(
                error = SingleUseValue(
                    response.error?.message ?: ErrorParser.getErrorMessage(responseBody, repository.errorHandler)
                )
            )
        }
    )
}

internal suspend fun HotelDetailLiveData.publishHotelDetailStatus(
    repository: HotelRepository,
    responseBody: Response<HotelDetailResponse>,
) {
    // Only the HTTP status code, not the body, is used to build this error state.
    publishState(responseBody.code().toErrorDataState(repository.errorHandler))
}
