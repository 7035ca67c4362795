package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

//function to indicate reject in progress
internal fun RejectPtrLiveData.publishRejectInProgress() {
    // Only the in-progress flag is set; data and error keep DataState's defaults.
    publishState(DataState(isInProgress = true))
}
