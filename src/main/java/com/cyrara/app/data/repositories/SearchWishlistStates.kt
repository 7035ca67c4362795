/*
 * These extensions set the DataState of a wishlist-search LiveData for the loading, success,
 * error-response and exception cases. Each one assigns value directly, so callers must be on the
 * main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.CheckHotelSearchWishlistResponse
import com.cyrara.app.data.models.responses.hotel.CheckHotelWishlistResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun MutableLiveData<DataState>.setInProgressState() {
        value = DataState(true)
    }

    internal fun MutableLiveData<DataState>.handleSearchWishlistSuccess(response: Response<CheckHotelSearchWishlistResponse>) {
        // The non-null assertion throws if the body is null, so call this only for responses with
        // a body.
        value = DataState(false, SingleUseValue(response.body()!!.hotelWishlistResult as List<CheckHotelWishlistResult>))
    }

    internal fun MutableLiveData<DataState>.handleSearchWishlistError(errorData: Response<CheckHotelSearchWishlistResponse>, repository: HotelRepository) {
        // The error message inside the body is used first, and ErrorParser is used when the body,
        // its error or its message is null.
        value = DataState(false,null, SingleUseValue(errorData.body()?.error?.message ?: ErrorParser.parseError(errorData, repository.errorHandler)))
    }

    internal fun MutableLiveData<DataState>.handleSearchWishlistException(repository: HotelRepository, error: Throwable) {
        value = repository.errorHandler.toDataState(error)
    }
