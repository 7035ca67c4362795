/*
 * On post, publishes a DataState that carries only an error: the message ErrorParser derives from
 * the stored response and the repository's error handler. The message is wrapped in a
 * SingleUseValue so it is consumed once.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.LoyaltyHistoryResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

class LoyaltyHistoryErrorState(
    private val historyLiveData: LoyaltyHistoryLiveData,
    private val repository: LoyaltyProgramRepository,
    private val response: Response<LoyaltyHistoryResponse>
) {
    fun post() {
        historyLiveData.setState(
            DataState(
                error = SingleUseValue(
                    ErrorParser.getErrorMessage(
                        response,
                        repository.errorHandler
                    )
                )
            )
        )
    }
}
