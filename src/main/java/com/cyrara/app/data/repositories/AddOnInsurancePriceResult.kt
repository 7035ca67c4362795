/*
 * Publishes an add-on insurance response's result list into a DataState LiveData as single-use
 * data.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun MutableLiveData<DataState>.setResult(response: Response<AddOnInsuranceResponse>) {
    // Assumes the body is non-null; a missing body throws here.
    value = DataState(false, SingleUseValue(response.body()!!.result as ArrayList<AddOnInsuranceResult>))
}
