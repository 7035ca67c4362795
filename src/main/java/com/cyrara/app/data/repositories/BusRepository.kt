/*
 * Wraps bus-booking API calls in LiveData objects that report loading, data and error states
 * through DataState. Each request method first stores a fresh Job in job and then returns a
 * LiveData or launches work. For bookBus, FromStationsLiveData and SavedPaxListLiveData, the
 * network call is launched from onActive as a child of whichever job is stored at that moment. In
 * those three, results are moved to the main dispatcher, wrapped in SingleUseValue and set as the
 * value, and the job is completed when the coroutine ends. cancelJob acts only on the most
 * recently stored job.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.bus.BusBookingBody
import com.cyrara.app.data.models.bodies.bus.BusCartBody
import com.cyrara.app.data.models.bodies.bus.BusFilterBody
import com.cyrara.app.data.models.bodies.bus.BusSearchBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.data.models.responses.bus.BusBookingResult
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.responses.StationResponse
import retrofit2.Response

/**
 * Holds the API client and the dialog helper that error messages are built from; the inner
 * LiveData classes reach both through the outer instance.
 */
class BusRepository(
    val apiServices: APIServices,
    val errorHandler: DialogHelper
) {

    // Each request replaces the job that its LiveData runs on.
    var job: CompletableJob? = null
        /**
         * Outside code can read the job, but only this class replaces it, so cancelJob always
         * targets whichever request set it last.
         */
        private set

    fun getDefaultBusFilter(type : Int): LiveData<DataState> {
        job = Job()
        return DefaultBusFilterLiveData(this, type)
    }

    fun getFromStations(): LiveData<DataState> {
        // The new job must be stored before returning, because FromStationsLiveData reads job in
        // onActive instead of capturing a copy.
        job = Job()
        return FromStationsLiveData()
    }

    fun getToStations(type : Int): LiveData<DataState> {
        job = Job()
        return GetToStationsLiveData(this, type)
    }

    fun getAppServices() {
        // The job is also kept in a local, so loadAppServices gets the same job the coroutine runs
        // on even if another request replaces job meanwhile.
        val theJob = Job()
        job = theJob
        // Runs on the IO dispatcher as a child of theJob, so cancelJob can stop it only while
        // theJob is still the stored one.
        CoroutineScope(Dispatchers.IO + theJob).launch {
            loadAppServices(theJob)
        }
    }

    fun filterBus(busFilterBody: BusFilterBody): LiveData<DataState> {
        job = Job()
        return FilterBusLiveData(this, busFilterBody)
    }

    fun searchForBus(searchParams: BusSearchBody): LiveData<DataState> {
        job = Job()
        return BusSearchLiveData(this, searchParams)
    }

    fun getCoachDetail(id: Int, coachId: String): LiveData<DataState> {
        job = Job()
        return CoachDetailLiveData(this, coachId, id)
    }

    fun getBusCart(busCartBody: BusCartBody): LiveData<DataState> {
        job = Job()
        return BusCartLiveData(this, busCartBody)
    }

    fun getDiscountList(discountListBody: DiscountListBody): LiveData<DataState> {
        job = Job()
        return DiscountListLiveData(this, discountListBody)
    }

    fun getAddOnInsurancePrice(addOnInsuranceBody: AddOnInsuranceBody): LiveData<DataState> {
        job = Job()
        return AddOnInsurancePriceLiveData(this, addOnInsuranceBody)
    }

    fun getSavedPaxList(): LiveData<DataState> {
        job = Job()
        return SavedPaxListLiveData()
    }

    fun bookBus(busBookingBody: BusBookingBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>(){
            override fun onActive() {
                super.onActive()
                job?.apply {
                    // A scope built from only a job launches on Dispatchers.Default, so every
                    // value update below is wrapped in withContext(Dispatchers.Main), because
                    // LiveData.setValue must run on the main thread.
                    CoroutineScope(this).launch {
                        runCatching {
                            // The loading state is set first, so an observer sees isInProgress
                            // before either data or an error.
                            withContext(Dispatchers.Main){ value = DataState(isInProgress = true) }
                            // Any exception thrown here, including a network failure, goes to
                            // onFailure instead of escaping the coroutine.
                            apiServices.bookBusTicket(busBookingBody, PrefManager.getAuthHeader())
                        }.onSuccess {
                            val response = it.body()
                            // Success needs a 2xx response, a non-null body and a status equal to
                            // true; anything else goes to the error branch.
                            if(it.isSuccessful && response != null && response.status == true){
                                withContext(Dispatchers.Main){
                                    value = DataState(
                                        data = SingleUseValue(it.body()!!.result as BusBookingResult)
                                    )
                                }
                            }
                            else{
                                // The body's own error message is used first;
                                // ErrorParser.parseError is consulted only when the body or its
                                // error message is null.
                                withContext(Dispatchers.Main){
                                    value = DataState(
                                        error = SingleUseValue(
                                            response?.error?.message ?: ErrorParser.parseError(it, errorHandler))
                                    )
                                }
                            }
                        }.onFailure {
                            withContext(Dispatchers.Main){
                                value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                            }
                        }
                        // Completing the job lets it finish once this coroutine ends, so a later
                        // cancelJob on it has nothing left to stop.
                        complete()
                    }
                }
            }
        }
    }

    /**
     * Cancels only the job stored last; requests whose jobs were replaced keep running.
     */
    fun cancelJob(){
        job?.cancel()
    }

    /**
     * Fetches from stations
     */
    inner class FromStationsLiveData : LiveData<DataState>() {

        override fun onActive() {
            super.onActive()
            job?.apply {
                CoroutineScope(this).launch {
                    runCatching {
                        withContext(Dispatchers.Main) {
                            // Loading state while the request runs
                            postState(DataState(true))
                        }
                        // A logged-in user's auth header is sent; otherwise the request goes out
                        // with a null header.
                        if (PrefManager.isLoggedIn) apiServices.getFromStations(PrefManager.authHeader)
                        else apiServices.getFromStations(null)
                    }.onSuccess { response ->
                        val responseInfo = response.body()
                        if (response.isSuccessful && responseInfo != null && responseInfo.status == true) {
                            withContext(Dispatchers.Main) {
                                val data = SingleUseValue(response.body()!!.busStation)
                                postState(DataState(data = data))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                // Unlike bookBus, no message is taken from the body here;
                                // ErrorParser.getErrorMessage builds it from the whole response.
                                val message = ErrorParser.getErrorMessage(response, errorHandler)
                                val errorState = SingleUseValue(message)
                                postState(DataState(error = errorState))
                            }
                        }
                    }.onFailure {
                        withContext(Dispatchers.Main) {
                            // Every thrown exception maps to this same fixed message, so the
                            // observer never sees its cause.
                            val errorState = SingleUseValue("Something went wrong")
                            postState(DataState(error = errorState))
                        }
                    }
                    complete()
                }
            }
        }

        /**
         * Despite its name it uses setValue, not postValue, so it must be called on the main
         * thread, which is why each call sits inside withContext(Dispatchers.Main).
         */
        fun postState(state: DataState) {
            this.value = state
        }
    }

    /**
     * Fetches bus stations
     */
    inner class ToStationsLiveData : LiveData<DataState>() {

        /**
         * This class has no onActive, so it never starts a request itself; its value changes only
         * through postToStations.
         */
        fun postState(state: DataState) {
            this.value = state
        }
    }


    /**
     * Fetches saved traveler list
     */
    inner class SavedPaxListLiveData : LiveData<DataState>() {

        override fun onActive() {
            super.onActive()
            val authHeader = PrefManager.authHeader
            // When the auth header equals the empty string, no request is launched and no state is
            // ever set, so observers receive nothing.
            if (authHeader != "") {
                job?.apply {
                    CoroutineScope(this).launch {
                        runCatching {
                            // No loading state is set before this call, unlike in
                            // FromStationsLiveData and bookBus.
                            apiServices.getSavedTravelers(authHeader)
                        }.onSuccess { response ->
                            val info = response.body()
                            // Both the success and the error branch run inside a single
                            // main-thread block.
                            withContext(Dispatchers.Main) {
                                if (response.isSuccessful && info != null && info.status == true) {
                                    val data = SingleUseValue(info.savedTravelers as List<PaxItemFlightBooking>)
                                    postState(DataState(data = data))
                                } else {
                                    val message =
                                        info?.error?.message
                                            ?: ErrorParser.getErrorMessage(response, errorHandler)
                                    val errorState = SingleUseValue(message)
                                    postState(DataState(error = errorState))
                                }
                            }

                        }.onFailure {
                            withContext(Dispatchers.Main) {
                                val errorState = SingleUseValue("Something went wrong")
                                postState(DataState(error = errorState))
                            }
                        }
                        // Marks the job complete once this coroutine finishes, matching the other
                        // requests.
                        complete()
                    }
                }
            }
        }

        fun postState(state: DataState) {
            this.value = state
        }

    }

    /**
     * Posts the to-stations from a successful response
     */
    private fun postToStations(
        toStations: ToStationsLiveData,
        response: Response<StationResponse>
    ) {
        // body()!! throws if the body is null, so this must only be given a response already
        // checked as successful with a body.
        val data = SingleUseValue(response.body()!!.busStation)
        val state = DataState(data = data)
        toStations.postState(state)
    }
}
