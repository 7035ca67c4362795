/*
 * Maps a finished balance check onto the LiveData as either a data state holding the check result
 * or an error state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.LoyaltyBalanceCheckResponse
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyBalanceCheckResult
import com.cyrara.app.utils.SingleUseValue

internal object BalanceCheckResult :
    (LoyaltyUserBalanceLiveData, LoyaltyBalanceCheckResponse, LoyaltyBalanceCheckResponse) -> Unit {

    override fun invoke(
        liveData: LoyaltyUserBalanceLiveData,
        response: LoyaltyBalanceCheckResponse,
        responseBody: LoyaltyBalanceCheckResponse
    ) {
        // Status comes from response but the result comes from responseBody; a null status counts
        // as failure, and a missing error yields a null message.
        response.apply {
            // The cast throws if the result is null.
            liveData.setState(
                if (status == true) DataState(data = SingleUseValue(responseBody.balanceCheckResult as LoyaltyBalanceCheckResult))
                else DataState(error = SingleUseValue(error?.message))
            )
        }
    }
}
