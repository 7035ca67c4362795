/*
 * Serves the hotel city picker's two server calls as LiveData of DataState: a location search for
 * a typed body, and the dropdown list shown before typing. Both go through request. It wraps a
 * suspend Retrofit call in a LiveData that starts the call when an observer first becomes active
 * while online. It then runs the call on the IO dispatcher and posts the outcome on the main
 * thread. Each returned LiveData runs its call at most once, so a fresh search needs a fresh call
 * to these methods.
 */
package com.cyrara.app.view.pickers.hotel.city_picker.model

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelLocationSearchBody
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The hotel city picker's data: location search hits for typed text, and the destinations and
 * properties offered before anything is typed. The location search service's address is the
 * setting cyrara.hotel-location.url.
 */
class HotelCityPickerRepository(
    private val apiServices: APIServices,
    private val networkState: NetworkChecker,
    private val errorHandler: DialogHelper
) {
    /**
     * The service address comes from a JVM system property, with a built-in default when it is
     * unset. The auth header is read when the call runs, not when the LiveData is created.
     */
    fun getHotelLocation(body: HotelLocationSearchBody): LiveData<DataState> = request {
        apiServices.searchHotelLocations(
            System.getProperty("cyrara.hotel-location.url", "https://hotel-location.example/indexes/locations/search"),
            body,
            PrefManager.getAuthHeader()
        )
    }

    /**
     * A successful answer is unwrapped to its dropdownLocationResult and wrapped again with
     * Response.success, so observers get that inner result as the body. Error responses pass
     * through unchanged to the error path.
     */
    fun getHotelDropdownList(): LiveData<DataState> = request {
        apiServices.getHotelDropdown(PrefManager.getAuthHeader(), PrefManager.getRegion().getRegionString())
            .let { if (it.isSuccessful && it.body() != null) Response.success(it.body()!!.dropdownLocationResult) else it }
    }

    /** Runs the call once while observed and online: in progress, then the body or the error text. */
    private fun request(call: suspend () -> Response<*>): LiveData<DataState> = object : LiveData<DataState>() {
        // Set before the launch, so a later onActive (an observer coming back, or a second
        // observer) does not repeat the call.
        private var started = false

        override fun onActive() {
            super.onActive()
            // When offline on activation nothing is posted and started stays false, so the call is
            // tried again on the next activation.
            if (started || !networkState.isConnected()) return
            started = true
            // Assigned directly because onActive runs on the main thread; this is the in-progress
            // state with no body and no error.
            value = DataState(true, null, null)
            CoroutineScope(Dispatchers.IO).launch {
                // runCatching turns any thrown exception, network or otherwise, into the failure
                // branch. That branch reports the message DialogHelper gives for Int.MAX_VALUE, a
                // code outside the HTTP status range.
                val state = runCatching { call() }.fold(
                    { response ->
                        if (response.isSuccessful && response.body() != null) DataState(false, SingleUseValue(response.body()), null)
                        else DataState(false, null, SingleUseValue(ErrorParser.parseError(response, errorHandler)))
                    },
                    { DataState(false, null, SingleUseValue(DialogHelper.getHttpErrorMessage(Int.MAX_VALUE))) }
                )
                // LiveData.setValue must run on the main thread, hence the switch back from IO
                // before assigning.
                withContext(Dispatchers.Main) { value = state }
            }
        }
    }
}
