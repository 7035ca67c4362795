/*
 * A LiveData that loads the user's booking list when it gains an active observer. It runs the
 * request on the repository's job and hands each outcome to a post helper: loading first, then
 * success, API error, unknown error or thrown failure. Each helper receives this LiveData and
 * publishes through publishState.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyBookingListLiveData(
    private val repository: MyBookingsRepository,
    private val bookingListQueryParams: HashMap<String, String>
) : LiveData<DataState?>() {
    override fun onActive() {
        super.onActive()
        // Fetches the booking list once per activation; every state is published on the main thread.
        (repository.job)?.let { job ->
            CoroutineScope(job).launch {
                // The loading post is inside runCatching, so a throw there also reaches onFailure.
                runCatching {
                    withContext(Dispatchers.Main) { postBookingListLoading(this@MyBookingListLiveData) }
                    repository.apiServices.getMyBookingList(
                        PrefManager.authHeader,
                        bookingListQueryParams
                    )
                }.onSuccess { response ->
                    when (response.isSuccessful && response.body() != null) {
                        // Reached for a non-2xx response or an empty body.
                        false -> withContext(Dispatchers.Main) { postBookingListUnknownError(this@MyBookingListLiveData, repository, response) }
                        true -> {
                            // A null status counts as false and takes the API error branch.
                            when (response.body()?.status == true) {
                                false -> withContext(Dispatchers.Main) {
                                    postBookingListApiError(this@MyBookingListLiveData, repository, response)
                                }
                                true -> withContext(Dispatchers.Main) {
                                    postBookingListSuccess(this@MyBookingListLiveData, response)
                                }
                            }
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) { postBookingListFailure(it, this@MyBookingListLiveData, repository) }
                }
                job.complete()
            }
        }
    }

    /**
     * setValue must run on the main thread, which is why the calls above switch to
     * Dispatchers.Main.
     */
    internal fun publishState(state: DataState) {
        value = state
    }
}
