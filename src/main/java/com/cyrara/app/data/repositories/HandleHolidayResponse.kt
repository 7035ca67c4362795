/*
 * Converts a holiday API response into a DataState that carries a SingleUseValue of
 * PICHolidayResult, then emits it through PicHolidayLiveData's companion emitState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.repositories.PicHolidayLiveData.Companion.emitState
import com.cyrara.app.data.models.responses.PayInCashHolidayResponse
import com.cyrara.app.data.models.responses.payment.PICHolidayResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun PicHolidayLiveData.handleHolidayResponse(response: Response<PayInCashHolidayResponse>) {
    // The body must be non-null; a null body throws NullPointerException here, before anything is
    // emitted.
    val ok = response.body()!!
    // A list result becomes an empty PICHolidayResult; any other non-PICHolidayResult type throws
    // ClassCastException.
    val resultState = if (ok.result is ArrayList<*>) PICHolidayResult() else response.body()!!.result as PICHolidayResult

    // Only the data field is set, so isInProgress and error keep DataState's defaults.
    emitState(DataState(
        data = SingleUseValue(resultState)
    ))
}
