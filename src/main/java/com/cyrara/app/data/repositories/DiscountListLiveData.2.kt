package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the discount list for one body each time the LiveData gains an active observer.
 */
internal class DiscountListLiveData(
    private val repository: FlightRepository,
    private val discountListBody: DiscountListBody
) : LiveData<DataState>() {
    /**
     * LiveData calls this on every change from zero to one observer, so the request repeats when
     * observers return.
     */
    override fun onActive() {
        super.onActive()
        // With no job from the repository, nothing is launched and no state is published.
        repository.getJob()?.let { job ->
            // the request runs in a scope bound to the repository's job
            i_2.c(job).launch {
                // A throw from the call or from the main-thread switch ends up in onFailure.
                runCatching {
                    // LiveData's value may only be set on the main thread, hence each switch to
                    // Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        // show the progress
                        value = DataState(true)
                    }
                    (repository.api.getDiscountList(
                        PrefManager.authHeader,
                        discountListBody
                    ))
                }.onSuccess { apiResponse ->
                    apiResponse.takeIf { it.e() }?.let {
                        val model = it.a() ?: return@let
                        withContext(Dispatchers.Main) {
                            // hide the progress
                            value = DataState(false, data = SingleUseValue(model))
                        }
                    } ?: run {
                        withContext(Dispatchers.Main) {
                            // hide the progress
                            value = DataState(
                                isLoading = false, error = SingleUseValue(
                                    ErrorParser.parseResponseError(
                                        apiResponse,
                                        repository.errorHandler
                                    )
                                )
                            )
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        // hide the progress
                        value = DataState(false, error = SingleUseValue(it.localizedMessage))
                    }
                }
                job.l()
            }
        }
    }
}
