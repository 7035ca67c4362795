package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscountListLiveData constructor(
    private val repository: HotelFareSummaryRepository,
    private val discountListBody: DiscountListBody
) : LiveData<DataState>() {

    /**
     * When there is an observer, fetch the data
     */
    override fun onActive() {
        super.onActive()
        // The fetch only starts when the repository holds a job; launching under it ties this
        // request to that job's cancellation.
        repository.job?.let { theJob ->
            CoroutineScope(IO + theJob).launch {
                kotlin.runCatching {
                    // The in-progress state is published before the request so observers see
                    // loading first.
                    withContext(Main) {
                        postState(
                            DataState(
                                inProgress = true
                            )
                        )
                    }

                    // Runs on IO; any exception here is caught by runCatching and routed to
                    // onFailure.
                    repository.apiServices.getDiscountList(
                        PrefManager.authHeader,
                        discountListBody
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful) {
                        response.body()?.let { body ->
                            withContext(Main) {
                                // A 2xx response can still report failure through status; only
                                // true yields the discount list.
                                if (body.status == true) {
                                    postState(
                                        DataState(
                                            data = SingleUseValue(body.discountList as List<Discount>)
                                        )
                                    )
                                } else postState(
                                    DataState(
                                        error = SingleUseValue(body.error?.message as String)
                                    )
                                )
                            }
                        }

                    } else {
                        withContext(Main) {
                            // Non-2xx responses are turned into a message by parseError.
                            val message = ErrorParser.parseError(response, repository.errorHandler)
                            postState(DataState(error = SingleUseValue(message)))
                        }
                    }
                }.onFailure {
                    withContext(Main) {
                        it.localizedMessage
                    }
                }
                // Reached after both the success and failure branches, so the repository job is
                // completed either way.
                theJob.complete()
            }
        }

    }

    /**
     * Set the state
     */
    private fun postState(state: DataState) {
        // LiveData's value setter must run on the main thread, so every call reaches this through
        // withContext(Main).
        value = state
    }
}
