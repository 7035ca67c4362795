/*
 * When run, posts a convenience-charge response body to the live data. If its status is true, the
 * charge list is posted as data; otherwise the body's error message is posted as an error.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.ConvenienceChargeResponse
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.utils.SingleUseValue

class ConvenienceChargeSuccess(
    private val liveData: ConvenienceChargeLiveData,
    private val data: ConvenienceChargeResponse
) : Runnable {
    override fun run() {
        // A null status takes the error branch, the same as false.
        if (data.status == true) {
            liveData.postState(DataState(data = SingleUseValue(data.convenienceChargeList as ArrayList<ConvenienceChargeItem>)))
        } else {
            liveData.postState(DataState(error = SingleUseValue(data.error?.message as String?)))
        }
    }
}
