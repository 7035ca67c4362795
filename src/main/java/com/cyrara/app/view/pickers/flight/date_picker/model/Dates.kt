package com.cyrara.app.view.pickers.flight.date_picker.model

import org.threeten.bp.LocalDate
import java.io.Serializable

/**
 * The dates a date picker holds: the picked range (startDate, endDate; one-way uses startDate only) and the earliest
 * day it offers (minDate).
 */
class Dates(
    var startDate: LocalDate? = null,
    var endDate: LocalDate? = null,
    var minDate: LocalDate? = null,
) : Serializable
