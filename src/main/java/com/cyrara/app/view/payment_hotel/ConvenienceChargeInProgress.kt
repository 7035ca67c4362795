package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

/**
 * Calls setState, which uses setValue, so it must run on the main thread.
 */
class ConvenienceChargeInProgress(private val liveData: ConvenienceChargeLiveData) : Runnable {
    override fun run() {
        liveData.setState(DataState(isInProgress = true))
    }
}
