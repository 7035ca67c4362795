/*
 * Publishes an in-progress data state, with no data or error, onto the insurance price LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal class AddOnInsuranceLoading(
    private val priceData: FlightAddOnInsurancePriceLiveData
) {

    suspend fun invoke() {
        priceData.publishState(DataState(isInProgress = true))
    }

}
