/*
 * Sets the balance LiveData to DataState(true), as TierSettingsLiveData does before its request.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal object BalanceCheckLoading : (LoyaltyUserBalanceLiveData) -> Unit {

    override fun invoke(liveData: LoyaltyUserBalanceLiveData) {
        liveData.setState(DataState(true))
    }
}
