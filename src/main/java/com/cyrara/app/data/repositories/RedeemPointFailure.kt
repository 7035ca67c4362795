/*
 * Publishes an error state wrapped in SingleUseValue on the given LiveData, using the handler's
 * message for Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

suspend fun redeemPointFailure(livedata: RedeemPointLiveData, repository: LoyaltyProgramRepository) {
    livedata.setState(DataState(
        error = SingleUseValue(
            repository
                .errorHandler
                .getHttpErrorMessage(Int.MAX_VALUE)
        )
    ))
}
