/*
 * Turns a finished flight price check into a DataState and pushes it to the owner: the result as
 * data when the status flag is true, and an error message otherwise.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightCheckPriceResponse
import com.cyrara.app.data.models.responses.flight.FlightCheckPriceResult
import com.cyrara.app.utils.SingleUseValue

internal class CheckFlightPriceResultUpdate(
    private val owner: CheckFlightPriceLiveData,
    private val response: FlightCheckPriceResponse,
    private val responseBody: FlightCheckPriceResponse,
) {

    fun invokeSuspend() {
        // A null status counts as failure, the same as false.
        val state = if (response.status == true) {
            DataState(data = SingleUseValue(responseBody.result as FlightCheckPriceResult))
        } else {
            DataState(error = SingleUseValue((response.error?.message as? String) ?: ""))
        }
        owner.setValue(state)
    }
}
