/*
 * Sets a CrossSellLiveData error from the message that the flight error handler returns for code
 * Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun CrossSellLiveData.setCrossSellRepositoryError(repository: FlightRepository) =
    setState(DataState(error = SingleUseValue(repository.errorHandler.getErrorMessage(Int.MAX_VALUE))))
