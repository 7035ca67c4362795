package hotelpicker

import androidx.lifecycle.ViewModel

/** The hotel picker's view model, registered in the view model module; it holds no state. */
class HotelPickerViewModel : ViewModel()
