/*
 * Fetches the loyalty coupon templates when the LiveData is first observed, and publishes each
 * stage as a DataState: loading, then the body, a missing-body failure, an HTTP error or a request
 * failure. The loading step and the call both run inside runCatching, so an exception from either
 * ends in the failure report. The repository's job is completed once the outcome is published.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponTemplatesLiveData(
    private val repository: LoyaltyProgramRepository,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Without a repository job no request is made, and the value stays unchanged.
        val job = repository.job ?: return
        // The request runs on the repository's job; every state change is published on the main thread.
        CoroutineScope(job).launch {
            val result = runCatching {
                withContext(Dispatchers.Main) {
                    showCouponTemplatesLoading()
                }
                // Anonymous users call the endpoint with a null header.
                val authHeader = if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
                repository.apiServices.getLoyaltyCouponTemplates(authHeader)
            }

            if (result.isFailure) {
                withContext(Dispatchers.Main) {
                    reportCouponTemplatesFailure(repository)
                }
            }

            // A failed result yields null here, so only a returned response reaches the branches
            // below.
            result.getOrNull()?.let { response ->
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        withContext(Dispatchers.Main) {
                            setCouponTemplatesResult(data, data)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            reportCouponTemplatesResponseFailure(repository)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        setCouponTemplatesHttpError(response, repository)
                    }
                }
            }
            job.complete()
        }
    }

    fun setState(dataState: DataState) {
        value = dataState
    }

}
