/*
 * Posts an in-progress DataState to the given CheckFlightPriceLiveData owner.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal class CheckFlightPriceLoadingUpdate(
    private val owner: CheckFlightPriceLiveData,
) {

    fun invokeSuspend() {
        owner.setValue(DataState(isInProgress = true))
    }
}
