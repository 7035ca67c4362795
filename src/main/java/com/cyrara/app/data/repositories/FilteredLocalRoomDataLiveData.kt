/*
 * Publishes the result of filtering a given room list as LiveData. When it gains an active
 * observer, it launches a coroutine in the repository's job and first publishes an in-progress
 * state. It then runs HotelRepository.filterRoomsByOptions with the constructor's options and
 * publishes either the filtered data or an error state built by the repository's error handler.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.LocalRoomData
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilteredLocalRoomDataLiveData(
    private val repository: HotelRepository,
    private val givenRoomList: List<LocalRoomData>,
    private val roomOccupancyCount: Int,
    private val hotelSource: Int,
    private val roomChildOccupancy: Int,
    private val selectedRooms: ArrayList<SelectedRoomAndRates>
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // If repository.job is null, nothing is launched and observers never get a state.
        repository.job?.apply {
            // The job's context names no dispatcher, so the filtering runs on Dispatchers.Default
            // while each state switches to Main.
            CoroutineScope(this).launch {
                // Every state is published on the main dispatcher
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    HotelRepository.filterRoomsByOptions(
                        givenRoomList,
                        roomOccupancyCount,
                        hotelSource,
                        roomChildOccupancy,
                        selectedRooms
                    )
                }.onSuccess {
                    withContext(Dispatchers.Main) {
                        value = DataState(data = SingleUseValue(it))
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(it)
                    }
                }
                // Completes repository.job after either the data or the error state has been set.
                this@apply.complete()
            }
        }
    }
}
