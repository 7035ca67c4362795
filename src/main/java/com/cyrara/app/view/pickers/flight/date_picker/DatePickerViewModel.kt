package com.cyrara.app.view.pickers.flight.date_picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams

/** Holds the date picker's params from its arguments while the picker is open. */
class DatePickerViewModel : ViewModel() {
    val datePickerParams: MutableLiveData<DatePickerParams> = MutableLiveData()
}
