package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.LocalRoomData
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelRepository {

    fun removeHotelWishlistById(id: String): LiveData<DataState> = object : LiveData<DataState>() {

        override fun onActive() {
            super.onActive()

            // Work runs on the repository's job; state updates are set on the main thread.
            job?.let { theJob ->
                CoroutineScope(theJob).launch {

                    runCatching {
                        withContext(Dispatchers.Main) {
                            value = DataState(isInProgress = true)
                        }

                        // Guests pass a null token instead of an auth header.
                        val token = if (PrefManager.isLoggedIn()) {
                            PrefManager.getAuthHeader()
                        } else {
                            null
                        }

                        apiServices.removeHotelFromWishlist(id, token)
                    }.onSuccess { response ->
                        if (response.isSuccessful && response.body() != null && response.body()!!.status == true) {
                            withContext(Dispatchers.Main) {
                                value = DataState(data = SingleUseValue(response.body()))
                            }
                        } else {
                            // This branch handles both HTTP errors and successful replies whose
                            // body is missing or whose status is not true.
                            withContext(Dispatchers.Main) {
                                value = errorHandler.handleErrorResponse(response)
                            }
                        }
                    }.onFailure {
                        withContext(Dispatchers.Main) {
                            value = errorHandler.toDataState(it)
                        }
                    }

                    // Completing the job lets it finish once this coroutine ends. A finished job
                    // accepts no new children, so a later onActive starts no second request.
                    theJob.complete()
                }
            }

        }

    }



    fun returnFilteredLocalRoomData(
        rooms: List<LocalRoomData>,
        predicate: (LocalRoomData) -> Boolean
    ): LiveData<DataState> = object : LiveData<DataState>() {

        override fun onActive() {
            super.onActive()

            // With no job nothing is launched, and this LiveData never emits.
            job?.let { theJob ->
                CoroutineScope(theJob).launch {

                    runCatching {
                        withContext(Dispatchers.Main) {
                            value = DataState(isInProgress = true)
                        }

                        // No match gives data holding an empty list, not an error. A predicate
                        // that throws becomes an error state.
                        rooms.filter(predicate)
                    }.onSuccess { response ->
                        withContext(Dispatchers.Main) {
                            value = DataState(data = SingleUseValue(response))
                        }
                    }.onFailure {
                        withContext(Dispatchers.Main) {
                            value = errorHandler.toDataState(it)
                        }
                    }

                    theJob.complete()
                }
            }

        }

    }


}
