/*
 * Four LiveData classes each fetch a discount list through the repository's apiServices when they
 * gain an active observer, and publish DataState values: an in-progress state first, then data or
 * an error. Each starts a coroutine in a scope built on the repository's job, and each value write
 * happens inside withContext(Main). When the outcome is handled, each calls complete() on that
 * job. They differ in how a missing body, a false status flag or a thrown exception becomes a
 * state, and in who writes the value.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import errors.ErrorParser
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import com.cyrara.app.data.models.bodies.Discount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO

class DiscountListLiveData(
    private val repository: BusRepository,
    private val discountListBody: DiscountListBody
) : LiveData<DataState>() {

    /**
     * onActive runs each time the observer count goes from zero to one, so each new activation
     * sends a new request.
     */
    override fun onActive() {
        super.onActive()

        // Without a repository job, no request is made and no state is published.
        val backgroundJob = repository.job ?: return

        // The scope has no dispatcher, so the launch runs on Dispatchers.Default, and the network
        // call stays off the main thread.
        CoroutineScope(backgroundJob).launch {
            runCatching {
                // The loading state is set inside runCatching, so an exception while setting it
                // also ends in onFailure.
                withContext(Main) { discountListLoading() }

                // A non-2xx answer comes back as a Response and goes to onSuccess; only thrown
                // exceptions reach onFailure.
                repository.apiServices.getDiscountList(
                    PrefManager.authHeader,
                    discountListBody
                )
            }.onSuccess { response ->

                when {
                    response.isSuccessful -> {
                        // A successful response with a null body publishes nothing, so observers
                        // keep the loading state.
                        response.body()?.let {
                            withContext(Main) { discountListSuccess(it) }
                        }
                    }

                    else -> {
                        withContext(Main) { discountListResponseError(repository, response) }
                    }
                }
            }.onFailure {
                withContext(Main) { discountListException(repository, it) }
            }

            // complete() is reached after every branch, and the job finishes once this coroutine
            // ends.
            backgroundJob.complete()
        }
    }

    companion object {
        // Lets the state helpers reach the protected setter of LiveData.
        fun DiscountListLiveData.postState(state: DataState) {
            // LiveData's value setter must run on the main thread, so callers reach this from
            // withContext(Main).
            value = state
        }
    }
}

/**
 * Follows the same flow for FlightRepository but writes value directly, and it treats a missing
 * body as an error.
 */
internal class FlightDiscountListLiveData(
    private val repository: FlightRepository,
    private val discountListBody: DiscountListBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        repository.job?.let { job ->
            // the request runs in a scope bound to the repository's job
            CoroutineScope(job).launch {
                runCatching {
                    withContext(Dispatchers.Main) {
                        // show the progress
                        value = DataState(true)
                    }
                    (repository.apiServices.getDiscountList(
                        PrefManager.authHeader,
                        discountListBody
                    ))
                }.onSuccess { apiResponse ->
                    apiResponse.takeIf { it.isSuccessful }?.let {
                        // Returning null from let sends a null body into the run branch below, so
                        // a 200 response with an empty body is published as a parsed error.
                        val model = it.body() ?: return@let null
                        withContext(Dispatchers.Main) {
                            // hide the progress
                            value = DataState(false, data = SingleUseValue(model))
                        }
                    } ?: run {
                        // This branch covers both a non-2xx response and a successful response
                        // without a body.
                        withContext(Dispatchers.Main) {
                            // hide the progress
                            value = DataState(
                                isInProgress = false, error = SingleUseValue(
                                    ErrorParser.parseError(
                                        apiResponse,
                                        repository.errorHandler
                                    )
                                )
                            )
                        }
                    }
                }.onFailure {
                    // localizedMessage can be null, and then the error value holds null.
                    withContext(Dispatchers.Main) {
                        // hide the progress
                        value = DataState(false, error = SingleUseValue(it.localizedMessage))
                    }
                }
                job.complete()
            }
        }
    }
}

/**
 * Uses IO plus the repository job as its context, so the request runs on Dispatchers.IO, and it
 * reads the body's own status flag.
 */
class HotelFareSummaryDiscountListLiveData constructor(
    private val repository: HotelFareSummaryRepository,
    private val discountListBody: DiscountListBody
) : LiveData<DataState>() {

    /**
     * When there is an observer, fetch the data
     */
    override fun onActive() {
        super.onActive()
        repository.job?.let { theJob ->
            CoroutineScope(IO + theJob).launch {
                kotlin.runCatching {
                    withContext(Main) {
                        // This goes through the private postState below, which sets value and is
                        // called only from Main here.
                        postState(
                            DataState(
                                isInProgress = true
                            )
                        )
                    }

                    repository.apiServices.getDiscountList(
                        PrefManager.authHeader,
                        discountListBody
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful) {
                        // A null body on a 2xx response publishes nothing, so the in-progress
                        // state stays.
                        response.body()?.let { body ->
                            withContext(Main) {
                                // A 2xx body with status false or null becomes an error; the
                                // message is body.error.message when it is a String, otherwise an
                                // empty string.
                                if (body.status == true) {
                                    postState(
                                        DataState(
                                            data = SingleUseValue(body.discountList as List<Discount>)
                                        )
                                    )
                                } else postState(
                                    DataState(
                                        error = SingleUseValue(body.error?.message as? String ?: "")
                                    )
                                )
                            }
                        }

                    } else {
                        withContext(Main) {
                            // Non-2xx responses take their message from ErrorParser with the
                            // repository's errorHandler.
                            val message = ErrorParser.parseError(response, repository.errorHandler)
                            postState(DataState(error = SingleUseValue(message)))
                        }
                    }
                }.onFailure {
                    withContext(Main) {
                        postState(DataState(error = SingleUseValue(it.localizedMessage)))
                    }
                }
                theJob.complete()
            }
        }

    }

    /**
     * Set the state
     */
    private fun postState(state: DataState) {
        value = state
    }
}

/**
 * Handles HotelRepository the same way, but keeps the runCatching result and checks success and
 * failure one after the other.
 */
class GetDiscountList(
    private val repository: HotelRepository,
    private val discountListBody: DiscountListBody,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        repository.job?.let { currentJob ->
            // coroutine scope built on the repository's job
            CoroutineScope(currentJob).launch {
                // Only the request is inside runCatching; either getOrNull or exceptionOrNull is
                // non-null, so exactly one of the two blocks below runs.
                val result = runCatching {
                    withContext(Dispatchers.Main) {
                        showDiscountListLoading()
                    }
                    repository.apiServices.getDiscountList(
                        PrefManager.getAuthHeader(),
                        discountListBody
                    )
                }
                result.getOrNull()?.let { response ->
                    val discountListData = response.body()
                    // A 2xx response with a null body is published through the error path, like a
                    // non-2xx response.
                    if (response.isSuccessful && discountListData != null) {
                        withContext(Dispatchers.Main) {
                            publishDiscountListResult(discountListData, repository, response)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            publishDiscountListError(repository, response)
                        }
                    }
                }
                result.exceptionOrNull()?.let {
                    withContext(Dispatchers.Main) {
                        publishDiscountListFailure(repository, it)
                    }
                }
                currentJob.complete()
            }
        }
    }

    companion object {
        /**
         * Sets value from outside the instance; callers must be on the main thread, as the Main
         * blocks above ensure.
         */
        fun updateState(liveData: GetDiscountList, dataState: DataState) {
            liveData.value = dataState
        }
    }
}
