/*
 * Publishes the repository error handler's data state for a caught throwable onto the insurance
 * price LiveData.
 */
package com.cyrara.app.data.repositories

internal class AddOnInsuranceException(
    private val priceData: FlightAddOnInsurancePriceLiveData,
    private val repository: FlightRepository,
    private val e: Throwable
) {

    suspend fun invoke() {
        priceData.publishState(repository.errorHandler.toDataState(e))
    }

}
