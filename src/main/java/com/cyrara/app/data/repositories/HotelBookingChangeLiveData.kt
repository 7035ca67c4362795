/*
 * Runs one hotel booking change request for the stored body the first time this LiveData becomes
 * active. It publishes a loading, data or error DataState for the request. The request runs in a
 * coroutine scope built on the repository's job and switches to the main thread for every state
 * update. That job is completed once a final state has been set.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.my_bookings.HotelBookingInfoChangeBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelBookingChangeLiveData(
        private val repository: MyBookingsRepository,
        private val hotelBookingChangeBody: HotelBookingInfoChangeBody
) : LiveData<DataState>() {

    /**
     * Set before the launch so that when observers return and onActive runs again, the request is
     * not sent a second time.
     */
    private var requestLaunched = false

    companion object{
        /**
         * Assigns value directly, which LiveData allows only on the main thread, so every call
         * here is wrapped in withContext(Main).
         */
        internal fun setState(liveData: HotelBookingChangeLiveData,state: DataState){
            liveData.value=state
        }
    }

    override fun onActive() {
        super.onActive()
        // With no repository job, nothing is launched and requestLaunched stays false, so a later
        // activation can still try.
        repository.job?.let{
            job->
            if (requestLaunched) return@let
            requestLaunched = true
            // The scope names no dispatcher, so the request itself runs on Dispatchers.Default.
            CoroutineScope(job).launch {
                kotlin.runCatching {
                    withContext(Main){
                        setState(this@HotelBookingChangeLiveData, DataState(isInProgress = true))
                    }
                    repository.apiServices.changeHotelBookingInfo(PrefManager.authHeader,hotelBookingChangeBody)
                }.onSuccess { result->
                    if (result.isSuccessful && result.body()!=null){
                        if (result.body()?.status==true){
                            withContext(Main){
                                setState(this@HotelBookingChangeLiveData,DataState(data = SingleUseValue(result.body()!!)))
                            }
                        }else{
                            withContext(Main){
                                setState(this@HotelBookingChangeLiveData,DataState(error = SingleUseValue(ErrorParser.parseError(result,repository.errorHandler))))
                            }
                        }
                    }else{
                        withContext(Main){
                            setState(this@HotelBookingChangeLiveData,DataState(error = SingleUseValue(ErrorParser.parseError(result,repository.errorHandler))))
                        }
                    }
                }.onFailure {
                    withContext(Main){
                        // Any exception thrown in the runCatching block, including one from the
                        // network call, ends here with the handler's generic message.
                        val errorMessage=repository.errorHandler.getErrorMessage(Int.MAX_VALUE)
                        setState(this@HotelBookingChangeLiveData,DataState(error = SingleUseValue(errorMessage)))
                    }
                }
                // Runs after whichever final state was set and marks the repository's job
                // complete.
                job.complete()
            }
        }
    }
}
