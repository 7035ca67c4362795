/*
 * Publishes an in-progress DataState on the given LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

suspend fun redeemPointProgress(livedata: RedeemPointLiveData) {
    livedata.setState(DataState(isInProgress = true))

}
