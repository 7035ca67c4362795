/*
 * Sets an error DataState on CheckFaceAuthLiveData through postState, with the handler's message
 * for Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal fun CheckFaceAuthLiveData.checkFaceAuthError(repository: AuthRepository) {
    val errMsg = repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
    postState(DataState(error = SingleUseValue(errMsg)))
}
