/*
 * Runs one single-hotel search as a LiveData of DataState, restarting the request whenever the
 * LiveData gains an active observer. The work runs as a coroutine under the repository's job and
 * sets progress, result or error values on the main thread. A thrown failure is mapped by the
 * repository's error handler, and a response becomes data or an error message.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelSingleSearchBody
import com.cyrara.app.utils.SingleUseValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchSingleHotelLiveData(
    private val repository: HotelRepository,
    private val hotelSearchBody: HotelSingleSearchBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // With no repository job nothing is launched. A bare Job as context leaves launch on the
        // default dispatcher, hence each switch to Main before setting the value.
        repository.job?.apply {
            CoroutineScope(this).launch {
                kotlin.runCatching {
                    withContext(Dispatchers.Main) {
                        this@SearchSingleHotelLiveData.value = DataState(isInProgress = true)
                    }
                    // The auth header is sent only for a logged-in user; otherwise the token is
                    // null.
                    val token = if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    repository.apiServices.searchSingleHotel(hotelSearchBody, token)
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        this@SearchSingleHotelLiveData.value =
                            repository.errorHandler.toDataState(it)
                    }
                }.getOrNull().apply {
                    // After a failure getOrNull yields null, already reported above, so only a
                    // returned response continues.
                    this?.apply {
                        // A non-2xx response and a null body both end in the parsed error.
                        val response = this
                        body()?.let { if (isSuccessful) it else null }?.apply {
                            // A successful body with status false or null takes the error branch,
                            // preferring the body's own message.
                            if (status == true) {
                                withContext(Dispatchers.Main) {
                                    this@SearchSingleHotelLiveData.value = DataState(data = SingleUseValue(result))
                                }
                            } else withContext(Dispatchers.Main) {
                                this@SearchSingleHotelLiveData.value = DataState(
                                    error = SingleUseValue(error?.message ?: ErrorParser.parseError(response, repository.errorHandler))
                                )
                            }
                        } ?: withContext(Dispatchers.Main) {
                            this@SearchSingleHotelLiveData.value =
                                DataState(error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)))
                        }
                    }
                }
                // the request has been handled, so the job that hosts it is done
                complete()
            }
        }
    }
}
