package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import androidx.lifecycle.LiveData

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelSingleSearchBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchSingleHotelLiveData(
    private val repository: HotelRepository,
    private val hotelSearchBody: HotelSingleSearchBody
) : LiveData<DataState>() {
    /**
     * Runs again each time the first observer becomes active, so one request is sent per
     * activation; nothing is sent while the repository has no job.
     */
    override fun onActive() {
        super.onActive()
        repository.job?.apply {
            i_2.c(this).launch {
                kotlin.runCatching {
                    // LiveData.value may only be set on the main thread, so every state change
                    // switches to Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        this@SearchSingleHotelLiveData.value = loadingState
                    }
                    val token = if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    repository.apiServices.searchSingleHotel(hotelSearchBody, token)
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        this@SearchSingleHotelLiveData.value =
                            errorState(repository.jsonParserService.parseError(it))
                    }
                }.getOrNull().apply {
                    this?.apply {
                        // A non-2xx response and a null body both end in emptyState.
                        body()?.let { if (isSuccessful) it else null }?.apply {
                            // A null status counts as not found, the same as false.
                            if (status == true) {
                                withContext(Dispatchers.Main) {
                                    this@SearchSingleHotelLiveData.value = hotelState(this)
                                }
                            } else withContext(Dispatchers.Main) {
                                this@SearchSingleHotelLiveData.value = notFoundState(
                                    this,
                                    repository.jsonParserService.parseError(errorBody()?.string())
                                )
                            }
                        } ?: withContext(Dispatchers.Main) {
                            this@SearchSingleHotelLiveData.value =
                                emptyState(repository.jsonParserService.parseError(errorBody()?.string()))
                        }
                    }
                }
                // the request has been handled, so the job that hosts it is done
                complete()
            }
        }
    }
}
