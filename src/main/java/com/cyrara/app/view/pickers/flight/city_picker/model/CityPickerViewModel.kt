/*
 * Holds the city picker's state: a search URL, where each new value switches autocompleteResults
 * to a fresh repository fetch, plus the airports picked for departure, arrival, return and the
 * current selection. updateKeyword builds and posts the URL, and isFrom reads and writes the
 * enabled flag.
 */
package com.cyrara.app.view.pickers.flight.city_picker.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.flight.Airport
import java.net.URLEncoder

class CityPickerViewModel(private val repository: CityPickerRepository) : ViewModel() {

    private val searchUrl = MutableLiveData<String>()

    /**
     * When a new URL arrives, switchMap stops following the previous fetch; a null URL leaves no
     * source, so nothing is emitted.
     */
    val autocompleteResults: LiveData<DataState> = searchUrl.switchMap { url: String? ->
        if (url != null) repository.fetchAirports(url) else null
    }

    fun updateKeyword(keyword: String) {
        // The system property, when set, replaces the default base URL.
        val url = System.getProperty("cyrara.autocomplete.url", "https://backend.example/api/location/autocomplete/")
        if (keyword != "") {
            // Only the text before the first comma is sent: "Paris, France" splits into "Paris"
            // and " France", so keyword=Paris is posted.
            val locale = keyword.split(",").toTypedArray()
            searchUrl.postValue(url + "?keyword=" + URLEncoder.encode(locale[0], "UTF-8"))
        } else if (keyword == "") {
            searchUrl.postValue(url)
        } else {
            searchUrl.postValue("$url?keyword=$keyword")
        }
    }

    var departureAirport = MutableLiveData<Airport>()
    var arrivalAirport = MutableLiveData<Airport>()
    var returnAirport = MutableLiveData<Airport>()
    var selectedAirport = MutableLiveData<Airport>()

    private var enabled: Boolean = true
    var isFrom: Boolean
        get() {
            return enabled
        }
        set(value) {
            enabled = value
        }
}
