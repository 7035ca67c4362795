package travelerpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams

/** The travellers being picked (counts, child ages, cabin class) while the picker is open. */
class TravelerPickerViewModel : ViewModel() {
    val params = MutableLiveData<TravelerPickerParams>()
}
