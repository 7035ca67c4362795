/*
 * Adds a hotel to the wishlist when this LiveData gains an active observer, publishing the
 * request's progress and outcome as DataState values. The request runs in a scope built on the
 * repository's job and calls the repository's API service with the wishlist body, plus an auth
 * header when logged in. Every value is set on the main dispatcher: first in-progress, then the
 * response body, a parsed error, the HTTP code, or the error handler's state for a thrown
 * exception. The shared job is completed once the request is handled.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelWishlistLiveData(
    private val repository: HotelRepository,
    private val wishlistBody: WishlistBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // Without a repository job nothing is requested and no value is ever published.
        val theJob = repository.job ?: return

        // Scope bound to the repository's job; the job is completed once the request is handled
        CoroutineScope(theJob).launch {
            // Only the loading update and the network call are wrapped, so their exceptions become
            // the error handler's DataState.
            runCatching {
                withContext(Dispatchers.Main) {
                    value = DataState(isInProgress = true)
                }
                repository.apiServices.addHotelToWishlist(
                    wishlistBody,
                    if (PrefManager.isLoggedIn) PrefManager.getAuthHeader() else null
                )
            }.onFailure { throwable ->
                withContext(Dispatchers.Main) {
                    value = repository.errorHandler.toDataState(throwable)
                }
            }.onSuccess { response ->
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    // A successful body whose status is false or null falls through to the parsed
                    // error message.
                    responseBody.takeIf { it.status == true }
                        ?.let { body ->
                            withContext(Dispatchers.Main) {
                                value = DataState(data = SingleUseValue(body))
                            }
                        }
                        ?: withContext(Dispatchers.Main) {
                            value = DataState(
                                error = SingleUseValue(
                                    ErrorParser.parseErrorMessage(response, repository.errorHandler)
                                )
                            )
                        }
                } else {
                    // A non-2xx code or an empty body publishes just the status code as text, for
                    // example "404".
                    withContext(Dispatchers.Main) {
                        value = DataState(
                            error = SingleUseValue(response.code().toString())
                        )
                    }
                }
            }
            // Runs after whichever outcome was published.
            theJob.complete()
        }
    }
}
