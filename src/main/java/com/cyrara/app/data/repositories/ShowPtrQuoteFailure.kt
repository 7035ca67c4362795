/*
 * Posts an error state to the given PtrQuoteLiveData whose message comes from the repository error
 * handler for Int.MAX_VALUE, not from any response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal suspend fun showPtrQuoteFailure(ptrQuoteLiveData: PtrQuoteLiveData,repository: MyBookingsRepository){
    val errorMessage=repository.errorHandler.getErrorMessage(Int.MAX_VALUE)
    PtrQuoteLiveData.postState(ptrQuoteLiveData, DataState(error = SingleUseValue(errorMessage)))
}
