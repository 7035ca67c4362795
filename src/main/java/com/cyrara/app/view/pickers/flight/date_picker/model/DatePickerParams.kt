/*
 * Serializable holder of date picker state; selectedIndex defaults to -1 and rangeMode to true.
 */
package com.cyrara.app.view.pickers.flight.date_picker.model

import java.io.Serializable

class DatePickerParams(
    var dates: Dates = Dates(),
    var selectedIndex: Int = -1,
    var rangeMode:Boolean  = true,
    var oneWay: Boolean = false,
) : Serializable
