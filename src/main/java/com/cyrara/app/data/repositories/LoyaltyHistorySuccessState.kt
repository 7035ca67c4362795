/*
 * On post, publishes the result object from a successful loyalty-history response as one-shot data
 * in a DataState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.LoyaltyHistoryResponse
import com.cyrara.app.data.models.responses.LoyaltyHistoryResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

class LoyaltyHistorySuccessState(
    private val historyLiveData: LoyaltyHistoryLiveData,
    private val response: Response<LoyaltyHistoryResponse>
) {
    fun post() {
        historyLiveData.setState(
            DataState(
                data = SingleUseValue(response.body()?.result as LoyaltyHistoryResult)
            )
        )
    }
}
