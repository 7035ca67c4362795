/*
 * Publishes an error state whose message comes from getHttpErrorMessage(Int.MAX_VALUE), so every
 * exception yields the same message.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.repositories.BusRepository.FromStationsLiveData
import com.cyrara.app.utils.SingleUseValue

internal fun FromStationsLiveData.fromStationsException(repository: BusRepository) {
    val message = repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
    postState(
        DataState(error = SingleUseValue(message))
    )
}
