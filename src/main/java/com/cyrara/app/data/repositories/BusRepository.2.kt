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
import com.cyrara.app.utils.ErrorMessages
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusRepository(
    val apiServices: APIServices,
    val errorHandler: ErrorMessages
) {

    // Each request replaces the job that its LiveData runs on.
    var job: CompletableJob? = null
        private set

    fun getDefaultBusFilter(type : Int): LiveData<DataState> {
        job = Job()
        return getDefaultBusFilterData(this, type)
    }

    fun getFromStations(): LiveData<DataState> {
        job = Job()
        return getFromStationsData(this)
    }

    fun getToStations(type : Int): LiveData<DataState> {
        job = Job()
        return getToStationsData(this, type)
    }

    fun getAppServices() {
        val theJob = Job()
        job = theJob
        // Passing the local job keeps this load on its own job even if a later request replaces
        // the field.
        CoroutineScope(Dispatchers.IO + theJob).launch {
            loadAppServices(theJob, this@BusRepository)
        }
    }

    fun filterBus(busFilterBody: BusFilterBody): LiveData<DataState> {
        job = Job()
        return filterBusData(this, busFilterBody)
    }

    fun searchForBus(searchParams: BusSearchBody): LiveData<DataState> {
        job = Job()
        return searchForBusData(this, searchParams)
    }

    fun getCoachDetail(id: Int, coachId: String): LiveData<DataState> {
        job = Job()
        return getCoachDetailData(this, coachId, id)
    }

    fun getBusCart(busCartBody: BusCartBody): LiveData<DataState> {
        job = Job()
        return getBusCartData(this, busCartBody)
    }

    fun getDiscountList(discountListBody: DiscountListBody): LiveData<DataState> {
        job = Job()
        return getDiscountListData(this, discountListBody)
    }

    fun getAddOnInsurancePrice(addOnInsuranceBody: AddOnInsuranceBody): LiveData<DataState> {
        job = Job()
        return getAddOnInsurancePriceData(this, addOnInsuranceBody)
    }

    fun getSavedPaxList(): LiveData<DataState> {
        job = Job()
        return getSavedPaxListData(this)
    }

    fun bookBus(busBookingBody: BusBookingBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>(){
            override fun onActive() {
                super.onActive()
                // The field is read when the LiveData becomes active, so it is whichever job the
                // repository holds at that moment.
                job?.apply {
                    // This scope has no dispatcher, so the call runs on Dispatchers.Default, and
                    // each LiveData update switches to Main.
                    CoroutineScope(this).launch {
                        runCatching {
                            withContext(Dispatchers.Main){ value = DataState(isInProgress = true) }
                            apiServices.bookBusTicket(busBookingBody, PrefManager.getAuthHeader())
                        }.onSuccess {
                            val response = it.body()
                            // Success needs HTTP success, a body and status == true. Anything else
                            // is reported as an error, using the server's message if it has one
                            // and otherwise the parsed response.
                            if(it.isSuccessful && response != null && response.status == true){
                                withContext(Dispatchers.Main){
                                    value = DataState(
                                        data = SingleUseValue(it.body()!!.result as BusBookingResult)
                                    )
                                }
                            }
                            else{
                                withContext(Dispatchers.Main){
                                    value = DataState(
                                        error = SingleUseValue(
                                            response?.error?.message ?: ErrorParser.parseError(it, errorHandler))
                                    )
                                }
                            }
                        }.onFailure {
                            withContext(Dispatchers.Main){
                                // Every exception thrown by the request, not only network ones,
                                // gets the message for Int.MAX_VALUE.
                                value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                            }
                        }
                        // Completing the job means a later onActive launches a child that is
                        // cancelled at once, so becoming active again does not book a second time.
                        complete()
                    }
                }
            }
        }
    }

    fun cancelJob(){
        // Only the most recent job is reachable here, so requests whose jobs were replaced are not
        // cancelled.
        job?.cancel()
    }

}
