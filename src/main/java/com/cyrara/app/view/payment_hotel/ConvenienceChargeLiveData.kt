/*
 * Loads one hotel's convenience charges when this LiveData becomes active and publishes a loading,
 * data or error DataState. The request runs in a coroutine scope built from repository.job, so
 * nothing happens if that job is null. Every state reaches observers through postState on the main
 * dispatcher.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvenienceChargeLiveData(
    private val repository: PaymentRepository,
    private val hotelId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // runCatching covers both the loading post and the network call, so an exception
                // from either one is handled by onFailure.
                runCatching {
                    withContext(Dispatchers.Main) {
                        postState(DataState(true))
                    }

                    // Guests send a null token, and only logged-in users send the auth header.
                    val userToken = if (PrefManager.isLoggedIn) PrefManager.authHeader else null

                    repository.apiServices.getPaymentSurcharge(userToken, hotelId)
                }.onSuccess { response ->
                    if (response.isSuccessful) {
                        // A successful response with a null body posts nothing, so the loading
                        // state stays.
                        response.body()?.let { data ->
                            withContext(Dispatchers.Main) {
                                postState(
                                    DataState(
                                        data = SingleUseValue(data.convenienceChargeList)
                                    )
                                )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // A non-successful response is turned into a message by ErrorParser
                            // with the repository's errorHandler.
                            postState(DataState(error = SingleUseValue(ErrorParser.getErrorMessage(response, repository.errorHandler))))
                        }
                    }
                }.onFailure {
                    // The failure message is published as the error state.
                    withContext(Dispatchers.Main) {
                        postState(DataState(error = SingleUseValue(it.localizedMessage ?: it.toString())))
                    }
                }
                job.complete()
            }
        }
    }

    fun postState(dataState: DataState) {
        // Setting value must happen on the main thread, which is why every caller first switches
        // to Dispatchers.Main.
        value = dataState
    }
}
