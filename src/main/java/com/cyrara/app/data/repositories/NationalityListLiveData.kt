/*
 * Loads the nationality list when the LiveData gains an observer, sending the auth header only
 * when the user is logged in. The request runs in a scope on the repository's job, and each
 * outcome is moved to the main dispatcher before it is set as the DataState value. No in-progress
 * state is set before the call.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.flight.Nationality
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NationalityListLiveData(
    private val repository: FlightRepository
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // The login state is read on each activation, so it reflects the user's status at the
        // moment an observer arrives.
        val jwt = if (PrefManager.isLoggedIn) PrefManager.authHeader else null
        val job = repository.job ?: return
        val scope = CoroutineScope(job)

        scope.launch {
            val callResult = try {
                val response =
                    repository.apiServices.getNationalities(jwt)
                Result.success(response)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }

            callResult.fold(
                onSuccess = { response ->
                    withContext(Dispatchers.Main) {
                        val nationalityListModel = response.body()
                        // Success needs a 2xx status, a body, and a status of true.
                        if (response.isSuccessful && nationalityListModel != null && nationalityListModel.status == true) {
                            val data = nationalityListModel.nationalityList as ArrayList<Nationality>
                            dispatchState(
                                DataState(
                                    data = SingleUseValue(data)
                                )
                            )
                        } else {
                            // Example: a 200 response with status false and message "X" sends "X",
                            // while a 500 response with no body is passed to ErrorParser.
                            val errorMessage =
                                nationalityListModel?.error?.message
                                    ?: ErrorParser.parseError(response, repository.errorHandler)
                            dispatchState(
                                state = DataState(
                                    error = SingleUseValue(errorMessage)
                                )
                            )
                        }
                    }
                },
                onFailure = {
                    withContext(Dispatchers.Main) {
                        // Thrown exceptions are mapped to a DataState by the error handler.
                        dispatchState(repository.errorHandler.toDataState(it))
                    }
                }
            )
        }

        // The job finishes once the launched request is done.
        job.complete()
    }

    /**
     * Setting value requires the main thread, and the callers above ensure this with
     * withContext(Dispatchers.Main).
     */
    fun dispatchState(state: DataState) {
        value = state
    }
}
