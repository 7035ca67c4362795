/*
 * Runs a flight search when an observer becomes active and publishes each stage as a DataState:
 * first in-progress, then either the search result or an error. The network call runs in a
 * coroutine tied to the repository's job. Every state change switches to the main dispatcher
 * because postState sets value directly.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFlightLiveData(
  val repository: FlightRepository,
  val searchParams: SearchParams
) : LiveData<DataState>() {

  fun postState(state: DataState) {
    value = state
  }

  override fun onActive() {
    super.onActive()
    // With no repository job, nothing is launched and the live data keeps its current value.
    val job = repository.job ?: return
    CoroutineScope(job).launch {
      val result = runCatching {
        withContext(Dispatchers.Main) {
          postState(DataState(isInProgress = true))
        }

        // Sends the auth header only for a logged-in user; any exception here or in the loading
        // post ends up in the failure branch.
        repository.apiServices.searchFlightsV1(
          searchParams,
          if (PrefManager.isLoggedIn) PrefManager.authHeader else null
        )
      }

      //api call successful or not
      result.onSuccess { response ->
        if (response.isSuccessful && response.body() != null) {
          // An HTTP success can still carry a backend failure, which shows as status not being
          // true.
          if (response.body()?.status == true) {
            //data valid or not
            withContext(Dispatchers.Main) {
              val data = response.body()?.flightSearchResult!!
              postState(
                DataState(
                  data = SingleUseValue(data)
                )
              )
            }
          } else {
            //app backend failed
            withContext(Dispatchers.Main) {
              postState(
                DataState(
                  error = SingleUseValue(
                    response.body()!!.error?.message
                      ?: ErrorParser.getErrorMessage(response, repository.errorHandler)
                  )
                )
              )
            }
          }
        } else {
          //api call success but result unsuccessful
          withContext(Dispatchers.Main) {
            postState(
              DataState(
                error = SingleUseValue(
                  ErrorParser.getErrorMessage(
                    response,
                    repository.errorHandler
                  )
                )
              )
            )
          }
        }
      }

      //api call failed
      result.onFailure {
        withContext(Dispatchers.Main) {
          postState(repository.errorHandler.toDataState(it))
        }
      }

      // Marks the repository job complete once this search has posted its final state.
      job.complete()
    }
  }
}
