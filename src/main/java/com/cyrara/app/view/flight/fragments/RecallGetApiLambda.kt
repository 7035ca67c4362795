/*
 * A lambda that takes a Context and passes its stored search params to the fragment's view model
 * as the return-trip search; the Context itself is not used.
 */
package com.cyrara.app.view.flight.fragments

import android.content.Context
import com.cyrara.app.data.models.bodies.flight.SearchParams

class RecallGetApiLambda(
    private val fragment: FlightSearchResultFragment,
    private val params: SearchParams,
) : (Context) -> Unit {

    override fun invoke(ctx: Context) {

        with(fragment) {
            viewModel.setSearchParamsForReturn(params)
        }
    }
}
