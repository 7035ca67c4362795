/*
 * Publishes the reject response body as single-use data; the cast throws on a null body, so
 * callers must pass a response that has one.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PtrConfirmRejectResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

//function to indicate reject response
internal fun RejectPtrLiveData.publishRejectResponse(
    response: Response<PtrConfirmRejectResponse>
) {
    publishState(DataState(data = SingleUseValue(response.body() as PtrConfirmRejectResponse)))
}
