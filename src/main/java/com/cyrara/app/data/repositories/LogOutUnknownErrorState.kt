/*
 * Publishes an error DataState whose message the repository's error handler gives for code
 * Integer.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun LogOutLiveData.logOutUnknownError(repository: AuthRepository) {
    postState(
        DataState(
            error = SingleUseValue(
                repository.errorHandler.getHttpErrorMessage(
                    Integer.MAX_VALUE
                )
            )
        )
    )
}
