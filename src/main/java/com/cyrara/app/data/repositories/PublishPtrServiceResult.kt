/*
 * Publishes a successful PtrService response body as data.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PtrServiceResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun PtrServiceLiveData.publishPtrServiceResult(apiResponse: Response<PtrServiceResponse>) {
    // The cast throws on a null body, so callers must check the body first.
    setDataState(DataState(data = SingleUseValue(apiResponse.body() as PtrServiceResponse)))
}
