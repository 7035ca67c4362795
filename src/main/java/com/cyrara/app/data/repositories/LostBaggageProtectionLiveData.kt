/*
 * Loads baggage protection services whenever the live data becomes active and exposes loading,
 * result and error as DataState values. onActive launches in the repository's job, sets
 * in-progress, calls the API with the auth header and query map, then maps the response or
 * exception to a state.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LostBaggageProtectionLiveData(
  private val repository: FlightRepository,
  private val lostBaggageQuery: HashMap<String, String>
) : LiveData<DataState>() {

  override fun onActive() {
    super.onActive()
    // Without a repository job nothing is fetched.
    repository.job?.let { parentJob ->
      CoroutineScope(parentJob).launch {
        runCatching {
          withContext(Dispatchers.Main) {
            // LiveData.value may only be set on the main thread.
            value = DataState(isInProgress = true)
          }
          repository.apiServices.getBaggageProtectionServices(PrefManager.authHeader, lostBaggageQuery)
        }.onSuccess { response ->
          if (response.isSuccessful && response.body() != null && response.body()?.status == true) {
            withContext(Dispatchers.Main) {
              value = DataState(data = SingleUseValue(response.body()?.result))
            }
          } else {
            withContext(Dispatchers.Main) {
              val error = ErrorParser.parseError(response, repository.errorHandler)
              value = DataState(error = SingleUseValue(error))
            }
          }
        }.onFailure { e ->
          withContext(Dispatchers.Main) {
            e.printStackTrace()
            value = repository.errorHandler.toDataState(e)
          }
        }
        // Runs after both success and failure.
        parentJob.complete()
      }
    }
  }

  internal fun publishState(state: DataState) {
    value = state
  }
}
