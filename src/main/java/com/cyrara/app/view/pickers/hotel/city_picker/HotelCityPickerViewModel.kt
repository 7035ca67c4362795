/*
 * Holds the hotel location search state. Each posted query body reruns the repository lookup
 * through locations, while dropdownList asks the repository again on every read.
 */
package com.cyrara.app.view.pickers.hotel.city_picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.bodies.hotel.HotelLocationSearchBody
import com.cyrara.app.view.pickers.hotel.city_picker.model.HotelCityPickerRepository

class HotelCityPickerViewModel(private val repository: HotelCityPickerRepository) : ViewModel() {

    private var searchQuery = MutableLiveData<HotelLocationSearchBody>()

    /**
     * switchMap drops the previous lookup when a new query arrives, and a null body gives no
     * source.
     */
    val locations: LiveData<*> = searchQuery.switchMap(::fetchLocation)

    private fun fetchLocation(body: HotelLocationSearchBody?) =
        body?.let { repository.getHotelLocation(it) }

    fun updateSearch(body: String?) {
        searchQuery.postValue(HotelLocationSearchBody(body))
    }

    val dropdownList get() = repository.getHotelDropdownList()

}
