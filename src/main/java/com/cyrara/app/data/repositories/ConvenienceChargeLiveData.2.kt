package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.my_booking.ProductType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the default convenience charge each time an observer becomes active, so every
 * reactivation repeats the request.
 */
class ConvenienceChargeLiveData(
    private val repository: HotelRepository,
    private val productType: String
) : LiveData<DataState>() {

    companion object {
        fun ConvenienceChargeLiveData.setState(dataState: DataState) { value = dataState }
    }

    override fun onActive() {
        super.onActive()
        // Nothing is fetched when the repository has no job; the request runs as a child of that
        // job, so cancelling it stops the call.
        repository.job?.also { job ->
            CoroutineScope(job).launch {
                val response = try {
                    // The in-progress state is set on Main before the network call starts.
                    withContext(Main) { postInProgressState() }
                    repository.apiServices.getDefaultConvenienceCharge(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                        ProductType.HOTEL.name,
                        productType
                    )
                } catch (throwable: Throwable) {
                    withContext(Main) { throwable.localizedMessage }
                    null
                }
                // A thrown call or a successful response with a null body publishes nothing
                // further.
                if (response != null) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            withContext(Main) {
                                publishConvenienceCharge(body)
                            }
                        }
                    } else withContext(Main){ publishConvenienceError(response) }
                }
                // Completes the shared repository job on every path, including after a failure.
                job.complete()
            }
        }
    }
}
