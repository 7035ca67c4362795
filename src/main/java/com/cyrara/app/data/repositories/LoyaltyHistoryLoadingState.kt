/*
 * On post, marks the loyalty-history LiveData as in progress with a DataState that holds no data
 * or error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

class LoyaltyHistoryLoadingState(
    private val historyLiveData: LoyaltyHistoryLiveData
) {
    fun post() {
        historyLiveData.setState(DataState(isInProgress = true))
    }
}
