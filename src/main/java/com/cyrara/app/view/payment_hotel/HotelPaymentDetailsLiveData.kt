/*
 * Fetches one hotel's payment details when this LiveData gains an active observer and publishes
 * the outcome as DataState values. The request runs on an IO coroutine that is a child of the
 * repository's job. Every state change is handed to the main thread before it reaches observers.
 * Thrown exceptions, unsuccessful responses and successful ones go to separate post helpers.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelPaymentDetailsLiveData(
  private val repository: PaymentRepository,
  private val hotelId: String
) : LiveData<DataState>() {
  override fun onActive() {
    super.onActive()

    // If the repository has no job, nothing is fetched.
    repository.job?.let { job ->
      CoroutineScope(Dispatchers.IO + job).launch {
          runCatching {
        // The start state is posted on the main thread before the network call, so observers see
        // it first.
        withContext(Dispatchers.Main) {
          startHotelPaymentDetails()
        }

        // Any exception thrown here, including a network failure, ends up in onFailure instead of
        // escaping the coroutine.
        repository.apiServices.getHotelPaymentDetails(PrefManager.authHeader, hotelId)
      }.onFailure {
        withContext(Dispatchers.Main) {
          postHotelPaymentDetailsFailure(this@HotelPaymentDetailsLiveData, repository, it)
        }
      }.onSuccess {
        // A successful status with a null body is treated as an error, the same as a non-2xx
        // response.
        if (it.isSuccessful && it.body() != null) {
          val response = it.body()!!

          withContext(Dispatchers.Main) {
            postHotelPaymentDetailsSuccess(this@HotelPaymentDetailsLiveData, response, it)
          }
        } else {
          withContext(Dispatchers.Main) {
            postHotelPaymentDetailsError(this@HotelPaymentDetailsLiveData, repository, it)
          }
        }
      }
        // Marks the repository's shared job complete once a result has been posted.
        job.complete()
      }
    }
  }
  /**
   * This assigns value directly, so LiveData requires the call to come from the main thread.
   */
  fun setState(state: DataState) {
    value = state
  }
}
