package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import retrofit2.Response

/**
 * The cast requires a non-null ArrayList; a null body or list throws here.
 */
fun EmiOptionListLiveData.emitEmiOptions(response: Response<EmiOptionResponse>) {
    dispatchState(
        DataState(
            false,
            SingleUseValue(response.body()?.emiOptionResultList as ArrayList<EmiOptionResult>)
        )
    )
}
