/*
 * Turns a failed balance check into an error state on the LiveData, using the message the error
 * handler gives for status Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal object BalanceCheckFailure : (LoyaltyUserBalanceLiveData, LoyaltyProgramRepository) -> Unit {

    override fun invoke(liveData: LoyaltyUserBalanceLiveData, repository: LoyaltyProgramRepository) {
        liveData.setState(
            DataState(
                error = SingleUseValue(
                    repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
                )
            )
        )
    }
}
