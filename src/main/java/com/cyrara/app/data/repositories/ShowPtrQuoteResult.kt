/*
 * Posts the quote response body as a single-use data state; the body must not be null, or the
 * non-null assertion throws.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.MakeQuoteResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun showPtrQuoteResult(ptrQuoteLiveData: PtrQuoteLiveData,result: Response<MakeQuoteResponse>){
    PtrQuoteLiveData.postState(ptrQuoteLiveData, DataState(data = SingleUseValue(result.body()!!)))
}
