/*
 * A lambda that takes a Context and passes a search result's params to the fragment's view model
 * as the return-trip search.
 */
package com.cyrara.app.view.flight.fragments

import android.content.Context
import com.cyrara.app.data.models.responses.flight.FlightSearchResult

class SearchParamsUpdater(
    private val fragment: FlightSearchResultFragment,
    private val result: FlightSearchResult,
) : (Context) -> Unit {

    override fun invoke(ctx: Context) {
        with(fragment) {
            // The `!!` throws a NullPointerException if the result has no search params.
            viewModel.setSearchParamsForReturn(result.searchParams!!)
        }
    }
}
