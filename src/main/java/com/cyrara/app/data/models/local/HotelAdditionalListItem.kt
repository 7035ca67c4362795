/*
 * Pairs an optional text value with a mutable selection flag for list display.
 */
package com.cyrara.app.data.models.local

data class HotelAdditionalListItem(
    val data: String? = null,
    var isSelected: Boolean = false
)
