/*
 * When run, builds an error state from a convenience-charge HTTP response. ErrorParser derives the
 * message from that response using the repository's errorHandler, and the message is posted to the
 * live data wrapped in SingleUseValue.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.ConvenienceChargeResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

class ConvenienceChargeFailure(
    private val liveData: ConvenienceChargeLiveData,
    private val repository: PaymentRepository,
    private val data: Response<ConvenienceChargeResponse>
) : Runnable {
    override fun run() {
        liveData.postState(
            DataState(
                error = SingleUseValue(ErrorParser.getErrorMessage(data, repository.errorHandler))
            )
        )
    }
}
