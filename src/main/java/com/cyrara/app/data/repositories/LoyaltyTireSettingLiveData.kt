/*
 * Fetches the loyalty tire setting for the currency stored in PrefManager when an observer becomes
 * active, and publishes the progress, the data or an error as DataState values. Two LiveData
 * classes do this against different repositories. Each launches the request in a scope built on
 * the repository's job, sets an in-progress state first and then one outcome state, always on the
 * main dispatcher. Each then completes the job. The first passes the whole response body on
 * success, while the second checks the body's status flag and unwraps its result list.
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
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyTireStettingResultItem

class LoyaltyTireSettingLiveData(
    private val repository: FlightRepository,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no job on the repository, this activation sends no request and sets no state.
        val job = repository.job ?: return
        // The scope is a child of the repository job, so cancelling that job also cancels the
        // request.
        val scope = CoroutineScope(job)

        scope.launch {
            // The in-progress dispatch is inside the try, so an exception thrown while switching
            // to Main is reported the same way as a failed call.
            val callResult = try {
                withContext(Dispatchers.Main) {
                    dispatchState(DataState(isInProgress = true))
                }
                val response =
                    repository.apiServices.getLoyaltyTireSetting(PrefManager.currency)
                Result.success(response)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
            // Success needs both a 2xx status and a non-null body; a 2xx response with an empty
            // body goes to ErrorParser.
            callResult.fold(
                onSuccess = { response ->
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        withContext(Dispatchers.Main) {
                            dispatchState(DataState(data = SingleUseValue(responseBody)))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            val errorMessage =
                                ErrorParser.parseError(response, repository.errorHandler)
                            dispatchState(DataState(error = SingleUseValue(errorMessage)))
                        }
                    }
                },
                onFailure = {
                    withContext(Dispatchers.Main) {
                        // Exceptions thrown by the call, such as I/O errors, are turned into a
                        // DataState by the error handler.
                        dispatchState(repository.errorHandler.toDataState(it))
                    }
                }
            )

            // This is reached only after the final state is set, because each withContext suspends
            // until its block has run.
            job.complete()
        }
    }

    /**
     * Assigning value must happen on the main thread, which is why every call here is wrapped in
     * withContext(Dispatchers.Main).
     */
    fun dispatchState(state: DataState) {
        value = state
    }
}

class GetLoyaltyTireSetting(
  private val repository: HotelRepository,
) : LiveData<DataState>() {
  override fun onActive() {
    super.onActive()
    val job = repository.job
    if (job != null) {
      CoroutineScope(job).launch {
        // runCatching covers both the progress update and the API call, so an exception from
        // either one ends in onFailure.
        runCatching {
          withContext(Dispatchers.Main) { setValue(DataState(true, null, null)) }
          repository.apiServices.getLoyaltyTireSetting(PrefManager.getCurrency())
        }.onFailure { th ->
          withContext(Dispatchers.Main) {
            setValue(repository.errorHandler.toDataState(th))
          }
        }.onSuccess { response ->
          if (response.isSuccessful && response.body() != null) {
            val body = response.body()
            withContext(Dispatchers.Main) {
              // Only a status of true counts as success; null or false goes to the message branch.
              if (body!!.status == true) {
                setValue(DataState(false, SingleUseValue(body.result as List<LoyaltyTireStettingResultItem>), null))
              } else {
                // An unverified user gets the server's message; any other failure reports the HTTP status.
                val isNotLoggedIn = body.error?.message?.equals("User is not verified.", true)
                val errorMessage = body.error?.message
                // Example: the message "user is not verified." matches case-insensitively and is
                // shown as it is, while a message "Token expired" on an HTTP 200 yields "200".
                setValue(
                  DataState(
                    false,
                    null,
                    SingleUseValue(if (isNotLoggedIn == true) errorMessage else response.code().toString())
                  )
                )
              }
            }
          } else {
            withContext(Dispatchers.Main) {
              val error = ErrorParser.parseError(response, repository.errorHandler)
              setValue(DataState(false, null, SingleUseValue(error)))
            }
          }
        }
        // This runs after the onSuccess or onFailure block has finished.
        job.complete()
      }
    }
  }
}
