package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.user_profile.EmergencyContactBody
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.data.repositories.AccountDetailsRepository
import com.cyrara.app.data.repositories.EmergencyContactRepository

/** Shared by the emergency contact list and edit screens: the account's contact and its saving. */
class EmergencyContactViewModel(
    private val repository: EmergencyContactRepository,
    private val accountRepository: AccountDetailsRepository
) : ViewModel() {

    /** The relationships offered as suggestions on the edit screen. */
    val relationships: List<String> =
        listOf("Father", "Mother", "Spouse", "Brother", "Sister", "Son", "Daughter", "Friend", "Other")

    val emergencyContact: MutableLiveData<PaxItem?> = MutableLiveData()
    val selectedPax: MutableLiveData<PaxItem?> get() = emergencyContact

    /** Each read asks the server for the account again. */
    val userAccountResponse: LiveData<DataState> get() = accountRepository.getUserAccount()

    private val saveInput: MutableLiveData<EmergencyContactBody> = MutableLiveData()
    val saveState: LiveData<DataState> = saveInput.switchMap { repository.updateAccountInfo(it) }

    fun saveContact(body: EmergencyContactBody) {
        saveInput.postValue(body)
    }
}
