/*
 * Sets an in-progress DataState while the EMI request runs.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun EmiTransactionLiveData.postEmiLoadingState(
) {
    setState(DataState(isInProgress = true))
}
