/*
 * Holds the traveler form's state and passes traveler reads, additions and updates to
 * MyTravelersRepository. Adding goes through LiveData: posting a body to updateRequest makes
 * updateResult observe the repository's add call for that body.
 */
package app.travelers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.bodies.user_profile.TravelerInfoUpdateBody
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.data.repositories.MyTravelersRepository

class TravelerViewModel(private val repository: MyTravelersRepository) : ViewModel() {

    val genderOptions: List<String> = listOf("Male", "Female")
    val paxTypeOptions: List<String> = listOf("Adult", "Children (2y-12yr)", "Infant (Bellow 2y)")

    var selectedPaxTypeIndex = 0

    var selectedTraveler: PaxItem? = null
    var travelers: ArrayList<PaxItem>? = null

    /**
     * Calls the repository again on every read, not once.
     */
    val travelersList get() = repository.getTravelersList()

    /**
     * Posting null makes updateResult emit nothing, since switchMap gets no source for it.
     */
    val updateRequest = MutableLiveData<TravelerInfoUpdateBody?>()

    // Each body posted to updateRequest is sent as a new traveler
    val updateResult = updateRequest.switchMap { body ->
        body?.let { repository.addNewTraveler(it) }
    }

    var isSaving = false
    var isLoading = false
    var isSubmitted = false

    fun updateTraveler(id: String, body: TravelerInfoUpdateBody) = repository.updateTraveler(id, body)

    fun getTraveler(id: String) = repository.getTraveler(id)

    /**
     * Only cancels the repository's current job; it loads nothing itself.
     */
    fun refreshTravelers() {
        repository.cancelJob()
    }
}
