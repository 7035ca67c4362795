/*
 * Posts an in-progress state to the given PtrQuoteLiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun showPtrQuoteLoading(ptrQuoteLiveData: PtrQuoteLiveData){
    PtrQuoteLiveData.postState(ptrQuoteLiveData, DataState(isInProgress = true))
}
