package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusFilterResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * DefaultBusFilterLiveData: Custom [LiveData] implementation for collecting and emitting
 * [DataState] related to the default bus filter.
 * This class handles the fetching of filter options from the API and updates the state
 * accordingly, managing loading, success, and error states.
 *
 * @property repository The repository used for making API calls related to buses.
 * @property searchId Unique identifier for the bus search session.
 *
 * @see DataState for handling state management in the UI.
 * @see BusFilterResponse for the expected API response structure.
 */
class DefaultBusFilterLiveData(
    private val repository: BusRepository,
    private val searchId: Int
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // Without a repository job nothing is fetched and the current value is left unchanged.
        val theJob = repository.job ?: return
        // Launching a coroutine to handle the API call and data processing
        CoroutineScope(theJob).launch {
            // Setting initial state to loading
            runCatching {
                // The scope has no dispatcher, so this block runs on Dispatchers.Default; setValue
                // needs the main thread, hence each switch to Main.
                withContext(Dispatchers.Main) {
                    setState(DataState(isInProgress = true))
                }

                // API call to fetch bus filter parameters
                val authHeader: String? = if (PrefManager.isLoggedIn) PrefManager.getAuthHeader() else null

                repository.apiServices.getBusFilterParams(
                    searchId,
                    authHeader
                )
            }.onSuccess { response: Response<BusFilterResponse> ->
                val body = response.body()

                // An HTTP success whose body is missing or whose status is not true is still
                // reported as an error.
                if (response.isSuccessful && body?.status == true) {
                    // Success case
                    withContext(Dispatchers.Main) {
                        setState(DataState(data = SingleUseValue(body.result)))
                    }
                } else {
                    // Unsuccessful response case
                    withContext(Dispatchers.Main) {
                        setState(
                            DataState(
                                error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler))
                            )
                        )
                    }
                }
            }.onFailure {
                // Handling failure case
                withContext(Dispatchers.Main) {
                    // Thrown exceptions, such as network failures, get the handler's default
                    // message; the throwable's own message is not passed on.
                    setState(DataState(error = SingleUseValue(repository.errorHandler.getErrorMessage(Int.MAX_VALUE))))
                }
            }.also {
                // Runs after either branch, so the repository's job is cancelled once one fetch
                // has been handled, whether it succeeded or failed.
                theJob.cancel()
            }
        }
    }

    /**
     * PostState: Helper function to update the LiveData value with a new [DataState].
     *
     * @param state The new state to be posted to the LiveData.
     */
    fun setState(state: DataState) {
        this.setValue(state)
    }
}
