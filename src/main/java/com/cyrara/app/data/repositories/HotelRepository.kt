/*
 * Hands out objects that run the hotel API calls (search, filters, details, wishlist, price
 * checks, discounts, booking and insurance) in coroutines, and filters locally held room data by
 * guest counts and current selections. Each method that starts a request first stores a fresh Job
 * as the shared job, so cancelJob stops only the most recently started request. Most request
 * methods pass this repository to a returned object; the two wishlist calls are written inline as
 * LiveData that post an in-progress state, then a data or error DataState, setting each update on
 * the main thread. filterRoomsByOptions is pure and needs no job: it keeps rates that match the
 * adult and child counts and drops rates already selected as often as the room allows.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.data.models.bodies.hotel.HotelBookingBody
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelFilterBody
import com.cyrara.app.data.models.bodies.hotel.HotelPriceCheckBody
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.HotelSingleSearchBody
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.local.LocalRoomData
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.responses.hotel.HotelWishlistResult
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.RoomsItem
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both constructor values are public; apiServices performs the network calls and errorHandler
 * turns thrown errors into DataState values and is handed to ErrorParser.
 */
class HotelRepository constructor(
    val apiServices: APIServices,
    val errorHandler: DialogHelper,
) {

    /**
     * Holds the Job of the latest request only; each starter overwrites it without cancelling the
     * previous one, so earlier requests can no longer be cancelled through it. Null until the
     * first request.
     */
    var job: CompletableJob? = null
        private set

    // repository function to cancel running api calls
    fun cancelJob() {
        // Cancels only the currently stored job and does nothing if no request has started yet.
        job?.cancel()
    }

    fun searchHotel(hotelSearchBody: HotelSearchBody): HotelSearchLiveData {
        // A fresh job per call is what lets cancelJob target this request; the same pattern
        // repeats in the methods below.
        job = Job()
        return HotelSearchLiveData(this, hotelSearchBody)
    }

    fun searchSingleHotel(body: HotelSingleSearchBody): SearchSingleHotelLiveData {
        job = Job()
        return SearchSingleHotelLiveData(this, body)
    }

    fun getHotelFilter(action: Int): HotelFilterLiveData {
        job = Job()
        return HotelFilterLiveData(this, action)
    }

    fun getHotelDetail(body: HotelDetailRequestBody): HotelDetailLiveData {
        job = Job()
        return HotelDetailLiveData(this, body)
    }

    fun filterHotel(hotelFilterBody: HotelFilterBody): FilterHotelLiveData {
        job = Job()
        return FilterHotelLiveData(this, hotelFilterBody)
    }

    fun mapSearch(hotelSearchBody: HotelSearchBody): MapSearchLiveData {
        job = Job()
        return MapSearchLiveData(this, hotelSearchBody)
    }

    fun getLoyaltyTireSetting(): GetLoyaltyTireSetting {
        job = Job()
        return GetLoyaltyTireSetting(this)
    }

    fun getConvenienceChargeList(productType: String): GetConvenienceChargeList {
        job = Job()
        return GetConvenienceChargeList(this, productType)
    }

    fun addToHotelWishlist(wishlistBody: WishlistBody): LiveData<DataState> {
        job = Job()
        // onActive runs each time the LiveData gains its first active observer, so every
        // reactivation launches another request.
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                // Reads the repository's job at activation, not at creation, so if another request
                // replaced it meanwhile, this call runs under and is cancelled with that newer
                // job.
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        flow { emit(apiServices.addHotelToWishlist(wishlistBody, PrefManager.getAuthHeader())) }
                            .onStart {
                                // onStart runs before the API call, so observers see the
                                // in-progress state first.
                                withContext(Main) {
                                    value = DataState(isInProgress = true)
                                }
                            }
                            .catch { throwable ->
                                withContext(Main) {
                                    // Any exception from the call becomes the error handler's
                                    // DataState instead of ending the coroutine with a crash.
                                    value = errorHandler.toDataState(throwable)
                                }
                            }
                            .collect { response ->
                                if (response.isSuccessful) {
                                    // With a successful status but a null body, no final state is
                                    // posted and the value stays at in-progress.
                                    response.body()?.let { responseBody ->
                                        if (responseBody.error == null) {
                                            withContext(Main) {
                                                value = DataState(
                                                    data = SingleUseValue(
                                                        responseBody.hotelWishlistResult as HotelWishlistResult
                                                    )
                                                )
                                            }
                                        } else {
                                            withContext(Main) {
                                                // A body-level error prefers its own message and
                                                // only parses the raw response when that message is
                                                // null.
                                                value = DataState(
                                                    error = SingleUseValue(
                                                        responseBody.error?.message
                                                            ?: ErrorParser.parseErrorMessage(
                                                                response,
                                                                errorHandler
                                                            )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    withContext(Main) {
                                        // For HTTP failures the error is just the status code as
                                        // text, e.g. 404 becomes "404".
                                        value = DataState(error = SingleUseValue(response.code().toString()))
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    fun checkHotelSearchWishlist(productType: String): CheckHotelSearchWishlistLiveData {
        job = Job()
        return CheckHotelSearchWishlistLiveData(this, productType)
    }

    fun removeHotelWishlistById(id: String): LiveData<DataState> = object : LiveData<DataState>() {

        // Created with the LiveData and stored as the repository job at once, so cancelJob can
        // stop this removal until a later request replaces it.
        private val requestJob = Job().also { job = it }

        override fun onActive() {
            super.onActive()

            // Work runs on the repository's job; state updates are set on the main thread.
            requestJob.let { theJob ->
                CoroutineScope(theJob).launch {

                    // The scope has no dispatcher, so work runs on Dispatchers.Default;
                    // runCatching wraps the progress post, token lookup and call together, so a
                    // failure in any of them reaches onFailure.
                    runCatching {
                        withContext(Dispatchers.Main) {
                            value = DataState(isInProgress = true)
                        }

                        // Logged-out users pass null instead of the stored auth header.
                        val token = if (PrefManager.isLoggedIn()) {
                            PrefManager.getAuthHeader()
                        } else {
                            null
                        }

                        apiServices.removeHotelFromWishlist(id, token)
                    }.onSuccess { response ->
                        if (response.isSuccessful && response.body() != null && response.body()!!.status == true) {
                            // Success needs all three: an HTTP 2xx status, a body, and status
                            // exactly true; a false or null status is treated as an error.
                            withContext(Dispatchers.Main) {
                                value = DataState(data = SingleUseValue(response.body()))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                // Error text comes from ErrorParser.parseError applied to the
                                // whole response.
                                value = DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler)))
                            }
                        }
                    }.onFailure {
                        withContext(Dispatchers.Main) {
                            value = errorHandler.toDataState(it)
                        }
                    }

                    // Completing the job after either outcome marks this request finished, so
                    // cancelling it afterwards has no effect.
                    theJob.complete()
                }
            }

        }

    }

    fun getHotelGuestReview(action: Int): HotelGuestReviewLiveData {
        job = Job()
        return HotelGuestReviewLiveData(this, action)
    }

    fun checkHotelPrice(hotelPriceCheckBody: HotelPriceCheckBody): CheckHotelPriceLiveData {
        job = Job()
        return CheckHotelPriceLiveData(this, hotelPriceCheckBody)
    }

    fun getDiscountList(discountListBody: DiscountListBody): GetDiscountList {
        job = Job()
        return GetDiscountList(this, discountListBody)
    }

    fun bookHotel(hotelBookingBody: HotelBookingBody): BookHotelLiveData {
        job = Job()
        return BookHotelLiveData(this, hotelBookingBody)
    }

    fun getAppServices() {
        val theJob = Job()
        job = theJob
        // fire-and-forget request bound to the new job
        CoroutineScope(IO + theJob).launch {
            // The response is discarded and any failure is swallowed by runCatching, so callers
            // get neither a result nor an error.
            runCatching { apiServices.getDefaultFlightServices() }
            theJob.complete()
        }
    }

    fun getAddOnInsurancePrice(addOnInsuranceBody: AddOnInsuranceBody): GetAddOnInsurancePrice {
        job = Job()
        return GetAddOnInsurancePrice(this, addOnInsuranceBody)
    }

    fun returnFilteredLocalRoomData(
        rooms: List<LocalRoomData>,
        value: Int,
        filterType: Int,
        minChild: Int,
        selectedRoomAndRateList: ArrayList<SelectedRoomAndRates>?,
    ): FilteredLocalRoomDataLiveData {
        job = Job()
        // A null selection list becomes an empty one, which makes every matching rate count as
        // unselected.
        return FilteredLocalRoomDataLiveData(
            this,
            rooms,
            value,
            filterType,
            minChild,
            selectedRoomAndRateList ?: ArrayList(),
        )
    }

    companion object {
        /**filter room list based on [filterType] and value
         * @param [rooms] room list to filter
         * @param [value] adult or room option to keep
         * @param [filterType] type of filter
         * @param [minChild] min child to keep**/
        fun filterRoomsByOptions(
            rooms: List<LocalRoomData>,
            value: Int,
            filterType: Int,
            minChild: Int,
            selectedRoomAndRateList: ArrayList<SelectedRoomAndRates>?,
        ): ArrayList<LocalRoomData> {
            val filteredRooms = ArrayList<LocalRoomData>()
            filteredRooms.clear()
            // Rooms whose roomsItem or rateOptions is null are skipped entirely, and rates with a
            // null adult count are never kept under any filter type.
            rooms.forEach { data ->
                val filteredRate: ArrayList<RateOptionsItem> = ArrayList()
                data.roomsItem?.rateOptions?.let { originalRates ->
                    filteredRate.clear()
                    originalRates.filterNotNull().forEach { rate ->
                        rate.adult?.let {
                            when (filterType) {
                                2 -> {
                                    // Type 2 needs exact counts; a null child never matches
                                    // because null plus 0 stays null. Example: value 2 and
                                    // minChild 1 keep adult 2 child 1 but drop adult 3 child 1.
                                    if (rate.adult == value && rate.child?.plus(0) == minChild) {
                                        checkSelectedRoomAndRate(
                                            rate.rateKey,
                                            selectedRoomAndRateList,
                                        ).apply {
                                            // An unselected rate is kept; a selected one only
                                            // while the room has more available rooms than its
                                            // selection count, e.g. 3 available and selected twice
                                            // keeps it, selected three times drops it; a null
                                            // availableRoom counts as 0.
                                            if (!first) {
                                                filteredRate.add(rate)
                                            } else if (first) {
                                                var availableRooms =
                                                    data.roomsItem?.availableRoom ?: 0

                                                if (availableRooms > second)
                                                    filteredRate.add(rate)
                                            }
                                        }
                                    }
                                }

                                4 -> {
                                    // Type 4 keeps every rate with a non-null adult count,
                                    // ignoring value, minChild and selections.
                                    filteredRate.add(rate)
                                }

                                else -> {
                                    // Other types use minimums: adult 3 child 2 passes value 2 and
                                    // minChild 1, while a null child fails.
                                    if (it >= value && rate.child?.let { child -> child >= minChild } == true) {
                                        checkSelectedRoomAndRate(
                                            rate.rateKey,
                                            selectedRoomAndRateList,
                                        ).apply {
                                            // Same selection rule as in type 2.
                                            if (!first) {
                                                filteredRate.add(rate)
                                            } else if (first) {
                                                var availableRooms =
                                                    data.roomsItem?.availableRoom ?: 0

                                                if (availableRooms > second)
                                                    filteredRate.add(rate)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // Rooms left with no rates are dropped; kept rooms are rebuilt with a new
                    // RoomsItem made from only roomId, availableRoom and the kept rates.
                    if (filteredRate.size > 0) {
                        filteredRooms.add(LocalRoomData(
                            data.roomInfoItem,
                            RoomsItem(
                                roomId = data.roomsItem?.roomId,
                                availableRoom = data.roomsItem?.availableRoom,
                                rateOptions = filteredRate
                            ),
                            data.images
                        ))
                    }
                }
            }

            return filteredRooms
        }

        /**check if given rate and room is already selected
         * @param [rateKey] key of rate to be checked
         * @param [selectedRoomAndRate] array list containing selected rooms and rates
         * @return pair of [Boolean] of whether rate exist or not and [Int] of number of times this rate selected**/
        private fun checkSelectedRoomAndRate(
            rateKey: String?,
            selectedRoomAndRate: ArrayList<SelectedRoomAndRates>?,
        ): Pair<Boolean, Int> {
            var selected = false
            var selectedCount = 0

            // A null or empty list, or a null key, gives (false, 0), so the rate counts as
            // unselected.
            if (selectedRoomAndRate == null || selectedRoomAndRate.isEmpty()) return Pair(
                selected,
                selectedCount,
            )

            rateKey ?: return Pair(selected, selectedCount)

            // Each matching entry adds one, so duplicates count separately; selected is true
            // exactly when the count is above zero.
            selectedRoomAndRate.forEach { selectedRates ->
                if (selectedRates.rate.rateKey == rateKey) {
                    selected = true
                    selectedCount++
                }
            }

            return Pair(selected, selectedCount)
        }
    }
}
