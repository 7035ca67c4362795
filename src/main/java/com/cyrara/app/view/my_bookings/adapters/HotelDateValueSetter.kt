/*
 * Copies the given check-in date string unchanged into the list item's date view.
 */
package com.cyrara.app.view.my_bookings.adapters

import app.ui.binding.ListItemBinding2

fun setHotelDateValue(binding: ListItemBinding2, checkInDate: String) {
    binding.dateValue2.text = checkInDate
}
