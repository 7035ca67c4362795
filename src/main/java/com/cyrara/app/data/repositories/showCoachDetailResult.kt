/*
 * Publishes the body's result as single-use data; the caller must pass a response whose body and
 * result are both non-null.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.CoachDetailResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun CoachDetailLiveData.showCoachDetailResult(coachResponse: Response<CoachDetailResponse>) {
    setDataState(DataState(data = SingleUseValue(coachResponse.body()!!.result!!)))
}
