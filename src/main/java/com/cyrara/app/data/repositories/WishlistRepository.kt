/*
 * Wraps three hotel wishlist calls (removing an entry, fetching entries from an offset, and adding
 * an entry back) as LiveData streams of DataState. Each method creates a Job, stores it in the
 * shared job field, and returns a LiveData whose onActive launches the request on the IO
 * dispatcher under that Job. Every result is switched to the main thread before being set as
 * value: first an in-progress state, then data wrapped in SingleUseValue or an error state. The
 * request starts when the returned LiveData becomes active, not when the method is called.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.responses.hotel.AllHotelWishlistResult
import com.cyrara.app.data.models.responses.hotel.HotelWishlistResult
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * errorHandler turns thrown exceptions into a DataState and is also passed to ErrorParser when an
 * error message must be read from the response.
 */
class WishlistRepository(
    private val apiServices: APIServices,
    private val errorHandler: DialogHelper
) {

    /**
     * Each call replaces this with a fresh Job. The coroutine started in onActive runs under
     * the Job created by the same call.
     */
    var job: CompletableJob? = null

    fun deleteSavedHotelWishlistById(id: String): LiveData<DataState> {
        // The returned LiveData captures this local Job, so a later call that replaces job does
        // not change which Job this request runs under.
        val requestJob = Job()
        job = requestJob
        return object : LiveData<DataState>() {
            /**
             * onActive runs when the LiveData gets its first active observer, which is when the
             * request is launched.
             */
            override fun onActive() {
                super.onActive()
                requestJob.let { theJob ->
                    CoroutineScope(Dispatchers.IO + theJob).launch {
                        Result.runCatching {
                            // LiveData values must be set on the main thread, so every state
                            // update switches to Dispatchers.Main. This first update sits inside
                            // runCatching, so an exception here or from the API call goes to
                            // onFailure.
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                            // The auth header is sent only for a logged-in user. Otherwise null is
                            // passed.
                            apiServices.removeHotelFromWishlist(id, if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null)
                        }.onFailure { error ->
                            withContext(Dispatchers.Main) { value = errorHandler.toDataState(error) }
                        }.onSuccess { response ->
                            val body = response.body()
                            // Success needs an HTTP success code, a body, and status exactly true.
                            // A null status counts as failure, so a 200 response whose body has
                            // status false goes to the else branch.
                            if (response.isSuccessful && body != null && body.status == true) {
                                withContext(Dispatchers.Main) {
                                    value = DataState(isInProgress = false, data = SingleUseValue(body))
                                }
                            } else {
                                // The body's own error message is used first. If the body is null
                                // or has no error message, ErrorParser reads the message from the
                                // response.
                                val errorMessage = body?.error?.message ?: ErrorParser.parseErrorMessage(response, errorHandler)
                                withContext(Dispatchers.Main) { value = DataState(error = SingleUseValue(errorMessage)) }
                            }
                        }
                        // This is reached after the success, error and failure paths, so the Job
                        // completes once this coroutine ends.
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getAllHotelWishlist(offset: Int): LiveData<DataState> {
        val requestJob = Job()
        job = requestJob
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                requestJob.let { theJob ->
                    CoroutineScope(Dispatchers.IO + theJob).launch {
                        Result.runCatching {
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                            // Passes 10, the caller's offset unchanged, and the type "hotel".
                            apiServices.getHotelWishlist(if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null, 10, offset, "hotel")
                        }.onFailure { error ->
                            withContext(Dispatchers.Main) { value = errorHandler.toDataState(error) }
                        }.onSuccess { response ->
                            val body = response.body()
                            // A failed response or a missing body goes straight to ErrorParser. A
                            // body whose status is not true first tries its own error message.
                            if (response.isSuccessful && body != null) {
                                if (body.status == true) {
                                    withContext(Dispatchers.Main) {
                                        // Only the nested allHotelWishlistResult is delivered, not
                                        // the whole body as in deleteSavedHotelWishlistById.
                                        value = DataState(data = SingleUseValue(body.allHotelWishlistResult as AllHotelWishlistResult))
                                    }
                                }else{
                                    val errorMessage = body.error?.message ?: ErrorParser.parseErrorMessage(response, errorHandler)
                                    withContext(Dispatchers.Main) { value = DataState(error = SingleUseValue(errorMessage)) }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    value = DataState(error = SingleUseValue(ErrorParser.parseErrorMessage(response, errorHandler)))
                                }
                            }
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Restores a removed entry by adding the given body to the wishlist again, using the same
     * state flow as getAllHotelWishlist.
     */
    fun undoDeleteForHotelWishlist(wishlistBody: WishlistBody): LiveData<DataState> {
        val requestJob = Job()
        job = requestJob
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                requestJob.let { theJob ->
                    CoroutineScope(Dispatchers.IO + theJob).launch {
                        Result.runCatching {
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                            apiServices.addHotelToWishlist(wishlistBody, if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null)
                        }.onFailure { error ->
                            withContext(Dispatchers.Main) { value = errorHandler.toDataState(error) }
                        }.onSuccess { response ->
                            val body = response.body()
                            if (response.isSuccessful && body != null) {
                                if (body.status == true) {
                                    withContext(Dispatchers.Main) {
                                        // Only the nested hotelWishlistResult is delivered.
                                        value = DataState(data = SingleUseValue(body.hotelWishlistResult as HotelWishlistResult))
                                    }
                                }else{
                                    val errorMessage = body.error?.message ?: ErrorParser.parseErrorMessage(response, errorHandler)
                                    withContext(Dispatchers.Main) { value = DataState(error = SingleUseValue(errorMessage)) }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    value = DataState(error = SingleUseValue(ErrorParser.parseErrorMessage(response, errorHandler)))
                                }
                            }
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

}
