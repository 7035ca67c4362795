/*
 * Holds a month header's TextView for MonthHeaderBinder to fill.
 */
package com.cyrara.app.view.pickers.flight.date_picker

import android.view.View
import android.widget.TextView

import com.cyrara.app.R

import kotlinx.coroutines.E_2

class MonthViewContainer(view: View) : E_2(view) {
    val monthHeader: TextView = view.findViewById(R.id.tvMonthHeader)
}
