package com.cyrara.app.view.pickers.hotel.city_picker

import com.cyrara.app.data.models.responses.hotel.DropdownLocationObj

/** Orders the picker's destinations by the server's order index (missing last), then by name. */
class DestinationComparator : Comparator<DropdownLocationObj> {
    override fun compare(a: DropdownLocationObj, b: DropdownLocationObj): Int =
        compareValuesBy(a, b, { it.orderIndex ?: Int.MAX_VALUE }, { it.searchText })
}

/** Orders the picker's properties by the server's order index (missing last), then by name. */
class PropertyComparator : Comparator<DropdownLocationObj> {
    override fun compare(a: DropdownLocationObj, b: DropdownLocationObj): Int =
        compareValuesBy(a, b, { it.orderIndex ?: Int.MAX_VALUE }, { it.searchText })
}
