package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import retrofit2.Response

/**
 * The whole response goes on, as the flight repository's does: the bank picker reads its list.
 */
fun EmiOptionListLiveData.emitEmiOptions(response: Response<EmiOptionResponse>) {
    dispatchState(
        DataState(
            false,
            SingleUseValue(response.body())
        )
    )
}
