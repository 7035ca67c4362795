package com.cyrara.app.view.pickers.flight.date_picker

import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams

/** Implemented by the activity that hosts a date picker; the picker hands it the confirmed dates. */
interface DatePickerListener {
    fun onDatesSelected(params: DatePickerParams)
}
