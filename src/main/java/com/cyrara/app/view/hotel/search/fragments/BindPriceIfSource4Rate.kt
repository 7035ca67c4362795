package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import kotlinx.coroutines.coroutineScope

// The views are not available here, so this always fails with a NullPointerException.
internal suspend fun bindPriceIfSource4Rate(its: RateOptionsItem): Nothing = coroutineScope {
        // Returns Nothing, so the coroutineScope only ever ends with this exception.
        throw NullPointerException()
}
