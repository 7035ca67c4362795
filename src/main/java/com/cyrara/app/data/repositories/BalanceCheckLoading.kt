package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Puts the balance-check LiveData into its loading state.
 */
internal object BalanceCheckLoading : (BalanceCheckLiveData) -> Unit {

    override fun invoke(liveData: BalanceCheckLiveData) {
        liveData.setState(DataState(true))
    }
}
