/*
 * Marks a logout as in progress by passing an in-progress DataState to postState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun LogOutLiveData.logOutInProgress() {
    postState(DataState(isInProgress = true))
}
