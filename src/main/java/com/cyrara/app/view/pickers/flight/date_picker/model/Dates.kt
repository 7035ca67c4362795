package com.cyrara.app.view.pickers.flight.date_picker.model

import org.threeten.bp.LocalDate
import java.io.Serializable

/**
 * The dates a date picker holds: the picked range (startDate, endDate; one-way uses startDate only) and the earliest
 * day it offers (minDate). A new search departs in five days, as the search screen's first leg does.
 */
class Dates(
    var startDate: LocalDate? = LocalDate.now().plusDays(5),
    var endDate: LocalDate? = null,
    var minDate: LocalDate? = null,
) : Serializable
