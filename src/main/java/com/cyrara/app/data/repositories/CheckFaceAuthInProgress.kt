/*
 * Marks face-auth checking as in progress by passing postState an in-progress DataState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun CheckFaceAuthLiveData.checkFaceAuthInProgress() {
    postState(DataState(isInProgress = true))
}
