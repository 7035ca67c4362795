/*
 * Turns an unsuccessful quote response into an error state on the given PtrQuoteLiveData, with the
 * message built by ErrorParser from the response and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.MakeQuoteResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun showPtrQuoteError(ptrQuoteLiveData: PtrQuoteLiveData,repository: MyBookingsRepository,result: Response<MakeQuoteResponse>){
    val errorMessage = ErrorParser.parseError(result,repository.errorHandler)
    PtrQuoteLiveData.postState(ptrQuoteLiveData, DataState(error = SingleUseValue(errorMessage)))
}
