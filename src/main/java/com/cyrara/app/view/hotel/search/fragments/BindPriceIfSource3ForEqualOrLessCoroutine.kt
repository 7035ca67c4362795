/*
 * A suspend step that takes an availability and an exclusive rate; calling it has no effect.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.hotel.Availability

suspend fun bindPriceIfSource3ForEqualOrLessCoroutine(
    d: Availability,
    finalExclusiveRate: Float
) {
}
