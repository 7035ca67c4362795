package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelBookingDetailsLiveData(
    private val repository: MyBookingsRepository,
    private val bookingId: String
) : LiveData<DataState>() {

    /**
     * Reloads whenever the first observer becomes active.
     */
    override fun onActive() {
        super.onActive()
        // With no repository job, nothing loads or publishes.
        val theJob = repository.job ?: return
        // Scope bound to the repository's job
        i_2.c(theJob).launch {
            // Exceptions from either step reach onFailure.
            runCatching {
                withContext(Dispatchers.Main) { showHotelBookingLoading() }
                repository.apiServices.getHotelMyBookingDetails(PrefManager.getAuthHeader(), bookingId)
            }.onSuccess {
                // A failed status or a null body is published as failure.
                if (!it.isSuccessful || it.body() == null) withContext(Dispatchers.Main) {
                    publishHotelBookingFailure(it, repository)
                }
                else {
                    if (it.body()?.status == true) withContext(Dispatchers.Main) {
                        publishHotelBookingDetails(it)
                    } else withContext(Dispatchers.Main) {
                        publishHotelBookingError(it, repository)
                    }
                }

            }.onFailure {
                withContext(Dispatchers.Main) {
                    publishHotelBookingFallback(repository)
                }
            }
            theJob.complete()
        }
    }

    /**
     * setValue needs the main thread, so every publish above switches to Dispatchers.Main.
     */
    fun publishState(state: DataState) = setValue(state)
}
