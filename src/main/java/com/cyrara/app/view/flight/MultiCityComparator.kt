/*
 * Orders multi-city items by their date field through the shared comparison helper.
 */
package com.cyrara.app.view.flight

import com.cyrara.app.data.models.local.MultiCityItem
import comparison.ComparisonUtils

class MultiCityComparator : Comparator<MultiCityItem> {
    override fun compare(p0: MultiCityItem, p1: MultiCityItem): Int {
        return ComparisonUtils.compare(p0.date, p1.date)
    }
}
