/*
 * Does the same as setCrossSellRepositoryError: it posts the error handler's Int.MAX_VALUE message
 * as a single-use error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun CrossSellLiveData.setCrossSellRepositoryErrorAfterFailure(repository: FlightRepository) =
    setState(DataState(error = SingleUseValue(repository.errorHandler.getErrorMessage(Int.MAX_VALUE))))
