/*
 * Requests a discount list each time the LiveData becomes active and publishes loading, success,
 * HTTP failure or thrown errors as DataState values. The call runs on the IO dispatcher as a child
 * of the repository's job, and each state is posted from the main thread.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscountListLiveData(
    private val repository: PaymentRepository,
    private val discountBody: DiscountListBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()

        // If the repository has no job, nothing is requested and no state is emitted.
        repository.job?.let { job ->
            CoroutineScope(Dispatchers.IO + job).launch {
                kotlin.runCatching {
                    withContext(Dispatchers.Main) {
                        dispatchState(DataState(true))
                    }
                    repository.apiServices.getDiscountList(PrefManager.getAuthHeader(), discountBody)
                }.onSuccess { response ->
                    if (response.isSuccessful) {
                        // A successful response with a null body emits nothing, so observers keep
                        // the loading state.
                        response.body()?.let { offerList ->
                            withContext(Dispatchers.Main) {
                                discountListSuccess(offerList)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            response.discountListFailure(this@DiscountListLiveData, repository)
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        it.discountListError(this@DiscountListLiveData)
                    }
                }
                // The job is completed whether the request succeeded or failed
                job.complete()
            }
        }
    }

    fun dispatchState(state: DataState) {
        // Setting value requires the main thread, which is why every caller above switches to
        // Dispatchers.Main first.
        value = state
    }
}
