package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscountListLiveData(
    private val repository: HotelRepository,
    private val discountListBody: DiscountListBody,
) : LiveData<DataState>() {

    /**
     * Runs each time an observer becomes active, so every activation sends a new request; with no
     * repository job, nothing is published.
     */
    override fun onActive() {
        super.onActive()
        repository.job?.let { currentJob ->
            // coroutine scope built on the repository's job
            i_2.c(currentJob).launch {
                // Wraps both the loading publish and the request, so an exception from either
                // reaches the failure handler instead of escaping.
                val result = runCatching {
                    withContext(Dispatchers.Main) {
                        startDiscountListLoading()
                    }
                    repository.apiServices.getDiscountList(
                        PrefManager.getAuthHeader(),
                        discountListBody
                    )
                }
                result.getOrNull()?.let { response ->
                    val discountListData = response.body()
                    // An HTTP success with an empty body still goes to the error handler.
                    if (response.isSuccessful && discountListData != null) {
                        withContext(Dispatchers.Main) {
                            handleDiscountListResponse(repository, discountListData, response)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            handleDiscountListError(repository, response)
                        }
                    }
                }
                result.exceptionOrNull()?.let {
                    withContext(Dispatchers.Main) {
                        handleDiscountListFailure(repository, it)
                    }
                }
                // Reached after whichever outcome was published.
                currentJob.l()
            }
        }
    }

    companion object {
        fun DiscountListLiveData.updateState(dataState: DataState) {
            this.value = dataState
        }
    }
}
